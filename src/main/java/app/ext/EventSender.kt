package app.ext

import app.extensions.launchSharedFlowEvent
import app.extensions.sendChannelEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Sends one event from a scope: to a shared flow on the main thread, or down a channel.
 */
object EventSender {
    fun <T> send(scope: CoroutineScope, flow: MutableSharedFlow<T>, event: T) {
        scope.launchSharedFlowEvent(flow, event)
    }

    fun <T> sendDelayed(scope: CoroutineScope, flow: MutableSharedFlow<T>, event: T, delayMillis: Long) {
        scope.launchSharedFlowEvent(flow, event, delayMillis)
    }

    fun <T> send(scope: CoroutineScope, channel: Channel<T>, event: T) {
        scope.sendChannelEvent(channel, event)
    }
}
