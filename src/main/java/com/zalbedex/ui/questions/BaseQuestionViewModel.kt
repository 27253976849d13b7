/*
 * Base view model for question screens. It reads the question arguments from saved state, sends
 * one-shot navigation and dialog events through a channel that the screen collects as a flow, and
 * handles the rating reward. After the rate-us flow credits coins on IO and sets a pending flag,
 * the next onResume plays the reward sound and animates the coins.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.extensions.sendChannelEvent
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.ETopicType
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseQuestionViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsTracker,
    private val soundManager: SoundManager,
    private val savedStateHandle: SavedStateHandle,
    kingimDb: KingimDatabase,
) : BaseViewModel(dataSyncManager) {

    /**
     * Consumed once by onResume, so the reward feedback plays when the user comes back rather than
     * while the rating screen is open.
     */
    private var rewardPending = false

    /**
     * Reset to the current wall-clock milliseconds on every onResume, so subclasses can measure
     * time since the screen last resumed.
     */
    protected var startTime: Long = 0

    /**
     * Re-read from saved state on each access; a missing key falls back to QuestionArgs()
     * defaults, so the getters below never see null.
     */
    protected val args: QuestionArgs
        get() = savedStateHandle.get<QuestionArgs>("questionArgs") ?: QuestionArgs()

    protected val questionId: Int get() = args.questionId

    protected val questionNum: Int get() = args.questionNum

    protected val topicId: Int get() = args.topicId

    protected val topicTitle: String get() = args.topicTitle

    protected val topicType: ETopicType get() = args.topicType

    protected val totalQuestions: Int get()  = args.totalQuestions

    protected val levelNum: Int get() = args.levelNum

    /**
     * Default capacity, so a sender suspends until a collector takes the event; receiveAsFlow
     * gives each event to only one collector.
     */
    private val _events = Channel<QuestionUiState>()
    val events = _events.receiveAsFlow()

    private val progressDao = kingimDb.progressDao()
    protected val topicDao= kingimDb.topicDao()
    protected val levelDao = kingimDb.topicDao()
    protected val topicProgressDao = kingimDb.progressDao()
    protected val questionRepository = kingimDb.questionDao()
    protected val hintRepository = kingimDb.gameDao()

    open fun onResume() {
        startTime = Calendar.getInstance().timeInMillis
        if (rewardPending) {
            rewardPending = false
            soundManager.playSound("reward")
            // Same amount that onRateUsClicked credits when it rewards.
            sendShowCoinsAnimationEvent(1000, ECountAnimAction.INCREASE)
        }
    }

    fun onRateUsClicked(shouldReward: Boolean, ratingType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.setInterstitialShown(true)
            if (shouldReward) {
                rewardPending = true
                dataSyncManager.increaseCoinsAmount(1000)
            }
            analyticsEventsManager.logRating(ratingType)
        }
    }

    fun onNextClicked() {
        soundManager.playSound("click")
        viewModelScope.sendChannelEvent(_events, QuestionUiState.NavigateNext)
    }

    open fun onBackClicked() {
        soundManager.playSound("click")
        viewModelScope.sendChannelEvent(_events, QuestionUiState.NavigateBack)
    }

    protected fun checkDialogs() {
        viewModelScope.launch(Dispatchers.IO) {
            checkRatingDialog()
            checkSpinTheWheelDialog()
        }
    }

    private fun checkRatingDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            if (dataSyncManager.isRewardedShown()) return@launch
            val rewardedCount = dataSyncManager.getRewardedCounter()
            // With a threshold of 5, the dialog fires at a rewarded count of 4, but only if no
            // interstitial was shown.
            if (!dataSyncManager.isInterstitialShown() && rewardedCount == (dataSyncManager.getRatingDialogThreshold() - 1)) {
                dataSyncManager.setRateUsShown(true)
                sendChannelEvent(_events, QuestionUiState.ShowRatingDialog)
            } else {
                val interstitialIndex = dataSyncManager.getInterstitialLimit()
                // With a limit of 3 and an interval of 5, counts 5, 10 and 15 prompt, while a
                // count of 3 does not because it is not above the limit.
                if (rewardedCount > interstitialIndex && rewardedCount % dataSyncManager.getRatingDialogInterval() == 0) {
                    dataSyncManager.setInterstitialCounter(rewardedCount)
                    sendChannelEvent(_events, QuestionUiState.ShowRatingPrompt)
                }
            }
        }
    }

    /**
     * Sealed, so a when over the events can cover every case.
     */
    sealed class QuestionUiState {
        object NavigateBack : QuestionUiState()
        object ShowRatingPrompt : QuestionUiState()
        object ShowRatingDialog : QuestionUiState()
        object NavigateNext : QuestionUiState()
    }
}
