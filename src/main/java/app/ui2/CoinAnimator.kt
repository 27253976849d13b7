/*
 * Relays coin-animation and screen-blocking commands as one stream of CoinAnimEvent values on a
 * shared flow, which UI collectors observe through events. Each method wraps a single event and
 * hands it, together with the caller's coroutine scope, to emitEvent, because emitting on the flow
 * happens inside a coroutine.
 */
package app.ui2

import app.extensions.launchSharedFlowEvent as emitEvent
import com.zalbedex.enums.ECountAnimAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object CoinAnimator{
    /**
     * The flow has no replay or buffer, so an event reaches only collectors subscribed at the
     * moment it is emitted, and nothing is kept for later ones.
     */
    private val mutableEvents = MutableSharedFlow<CoinAnimEvent>()
    val events = mutableEvents.asSharedFlow()

    var timestamp = 0L

    /**
     * The class is sealed, so a collector's when over these events can cover every case without an
     * else branch.
     */
    sealed class CoinAnimEvent {
        data class BlockScreen(val shouldBlock: Boolean) : CoinAnimEvent()
        data class ShowCoinsAnimation(
            val coinsAmount: Int,
            val eCountAnimAction: ECountAnimAction
        ) : CoinAnimEvent()
        object ClearCoinsAnimation : CoinAnimEvent()
        object HideCoinsAnimation : CoinAnimEvent()
        object NavigateMarketEvent : CoinAnimEvent()
        object ShowFreeSpinEvent : CoinAnimEvent()
    }

    fun postBlockScreen(coroutineScope: CoroutineScope, shouldBlock: Boolean) {
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.BlockScreen(shouldBlock))
    }

    fun showCoinsAnimation(coroutineScope: CoroutineScope, coinsAmount: Int, eCountAnimAction: ECountAnimAction) {
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.ShowCoinsAnimation(coinsAmount, eCountAnimAction))
    }

    fun clearCoinsAnimation(coroutineScope: CoroutineScope) {
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.ClearCoinsAnimation)
    }

    fun hideCoinsAnimation(coroutineScope: CoroutineScope) {
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.HideCoinsAnimation)
    }

    fun setSpinTheWheelEnabled(coroutineScope: CoroutineScope, enabled: Boolean) {
        // This sends the same BlockScreen event as postBlockScreen, so collectors cannot tell the
        // two calls apart.
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.BlockScreen(enabled))
    }

    fun resetSpinTheWheel(coroutineScope: CoroutineScope) {
        // Collectors receive NavigateMarketEvent from this call.
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.NavigateMarketEvent)
    }

    fun dismissSpinTheWheelDialog(coroutineScope: CoroutineScope) {
        // Collectors receive ShowFreeSpinEvent from this call.
        coroutineScope.emitEvent(mutableEvents, CoinAnimEvent.ShowFreeSpinEvent)
    }

}
