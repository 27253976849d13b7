/*
 * Fire-and-forget helpers that launch a coroutine in the given scope, wait for an optional delay,
 * and then emit to a shared flow or send to a channel. Cancelling the scope drops any event still
 * waiting.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

suspend fun <T> MutableSharedFlow<T>.emit(value: T) {
    emit(value = value)
}

fun <T> CoroutineScope.launchSharedFlowEvent(
    mutableSharedFlow: MutableSharedFlow<T>,
    value: T,
    delayMillis: Long = 0L
) {
    // Emission runs on the main dispatcher, whatever the scope's own dispatcher is.
    this.launch(Dispatchers.Main) {
        delay(delayMillis)
        mutableSharedFlow.emit(value)
    }
}

fun <T> CoroutineScope.sendChannelEvent(
    channel: Channel<T>,
    value: T,
    delayMillis: Long = 0L
) {
    // The scope's own context is kept here, and send suspends while the channel has no room.
    this.launch {
        delay(delayMillis)
        channel.send(value)
    }
}
