/*
 * Connects the TheoremReach survey callbacks to the app: it tracks whether surveys are available
 * and whether a reward is pending, and republishes changes as PollEvent values on a shared flow.
 * When a reward arrives, the amount is stored and coins are granted through DataSyncManager. An
 * OnRewardCenterClosed event then carries the stored values. reset clears the pending reward and
 * then opens a rewarded ad or the reward center, preferring the ad.
 */
package app.managers

import app.ads.AdManager
import app.extensions.launchSharedFlowEvent as emitEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import theoremreach.com.theoremreach.TheoremReach
import theoremreach.com.theoremreach.TheoremReachRewardListener
import theoremreach.com.theoremreach.TheoremReachSurveyAvailableListener
import theoremreach.com.theoremreach.TheoremReachSurveyListener

class PollManager(
    private val applicationScope: CoroutineScope,
    private val soundManager: SoundManager,
    private val dataSyncManager: DataSyncManager,
   ) : TheoremReachRewardListener, TheoremReachSurveyListener,
    TheoremReachSurveyAvailableListener {

    /**
     * Events sent to collectors of events; SurveysUpdated has no payload, while
     * OnRewardCenterClosed carries the reward state captured when it was built.
     */
    sealed class PollEvent {
        object SurveysUpdated : PollEvent()
        data class OnRewardCenterClosed(val isRewarded: Boolean, val rewardAmount: Int) : PollEvent()
    }

    /**
     * With default arguments, this flow has no replay, so an event emitted while nothing collects
     * is not delivered to later collectors.
     */
    private val mutableEvents = MutableSharedFlow<PollEvent>()
    val events = mutableEvents.asSharedFlow()

    private var surveyAvailable = false
    private var rewardReady = false
    var rewardPending = false
        private set
    var rewardAmount = 0
        private set

    /**
     * The state is set synchronously before the coroutine starts, so the notifyOfferWallClosed
     * call that follows in onReward already sees it. The sound and the coin update run later.
     */
    private fun rewardPlayer(amount: Int) {
        rewardPending = true
        rewardAmount = amount
        applicationScope.launch {
            soundManager.playSound("reward")
            dataSyncManager.increaseCoinsAmount(amount)
        }
    }

    fun reset() {
        rewardPending = false
        rewardAmount = 0;
        // The ad takes priority when both flags are set; when neither is set, only the state is
        // cleared.
        if (rewardReady) {
            showAd()
        } else if (surveyAvailable){
            showRewardCenter()
        }
    }

    /**
     * rewardPlayer must run first: onReward(50) then emits OnRewardCenterClosed(true, 50), and
     * with the order swapped it would carry the old values.
     */
    override fun onReward(amount: Int) {
        rewardPlayer(amount)
        notifyOfferWallClosed()
    }

    override fun onRewardCenterOpened() {

    }

    override fun onRewardCenterClosed() {

    }

    override fun theoremreachSurveyAvailable(isAvailable: Boolean) {
        surveyAvailable = isAvailable
        applicationScope.launch {
            emitEvent(mutableEvents, PollEvent.SurveysUpdated)
        }
    }

    private fun notifyOfferWallClosed() {
        // The event is built before launching, so it keeps the values from this moment even if
        // reset runs before the coroutine emits.
        val event = PollEvent.OnRewardCenterClosed(rewardPending, rewardAmount)
        applicationScope.launch {
            emitEvent(mutableEvents, event)
        }
    }

    fun showAd() {
        AdManager.showRewardedAd()
    }

    private fun showRewardCenter() {
        val reachManager: TheoremReach = TheoremReach.getInstance()
        reachManager.showRewardCenter()
    }
}
