/*
 * Backs a screen that lists one topic's multiple-choice levels and drives what happens when a
 * level is tapped, reporting every outcome as an Event on a single channel that the UI collects
 * through eventFlow. init reads levels and the player's topic score from the database and turns
 * them into open, locked and trailing placeholder list items. Tapping an open level checks a
 * cooldown before asking for game data, and onInitGameDataSuccess then logs progress, marks first
 * starts and emits navigation. Tapping a locked level stores it in currentLevel, which
 * onAlertDialogResult later reads, so the unlock dialog must follow a locked-level tap to take
 * effect.
 */
package com.zalbedex.ui.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.ext.formatTwoDecimals as microsToPrice
import app.extensions.sendChannelEvent as send
import app.ext.EventSender.send as send
import items.ListItem as LevelItem
import com.zalbedex.dataClasses.LevelMcLockItem
import com.zalbedex.dataClasses.LevelMcOpenItem
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EIabProduct
import levels.LevelsNavigation as LevelsNavigator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LevelsMcFragmentViewModel(
    dataSyncManager: DataSyncManager,
    private val analyticsEventsManager: AnalyticsTracker,
    private val soundManager: SoundManager,
    kingimDb: KingimDatabase,
    savedStateHandle: SavedStateHandle,
) : LevelsBaseViewModel(
    dataSyncManager = dataSyncManager,
    savedStateHandle = savedStateHandle,
    kingimDb = kingimDb
) {

    //region Properties
    private var currentLevel: LevelModel? = null

    /**
     * A Channel built with no capacity argument is a rendezvous channel, so each send suspends
     * until a collector takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>()
    val eventFlow = eventChannel.receiveAsFlow()
    //endregion

    //region Private Methods
    private fun logLevelProgress(levelNum: Int) {
        // Logs level 1 and every multiple of five, e.g. levels 5, 10 and 15, but not 7.
        if (levelNum == 1 || levelNum % 5 == 0) {
            analyticsEventsManager.logLevelNumOpen(levelNum, topicId)
        }
    }

    /**
     * Returns whether the level may be played and how many milliseconds of the wait remain.
     * Example: a 30-minute limit is 1,800,000 ms; a level last tried 10 minutes ago with 80
     * percent gives a difference of 600,000, so play is blocked unless the rate-us flag or the
     * purchase flag is set, leaving 1,200,000 ms. A perfect score or an expired wait always allows
     * play.
     */
    private suspend fun checkLevelData(lastTimeTried: Long, scoreAsPercent: Int, isPurchased: Boolean): Pair<Boolean, Long> {
        val currentTime = System.currentTimeMillis()
        val difference = currentTime - lastTimeTried
        // The limit is held in minutes, so it is converted here before being compared with the
        // millisecond clock difference.
        val myLimit = TimeUnit.MINUTES.toMillis(dataSyncManager.getGameTimeLimit())

        val shouldAllowToPlay: Boolean = if (difference < myLimit &&
            scoreAsPercent != 100
        ) {
            //playerDidNotWinInTimeThreshold
            if (dataSyncManager.isRateUsShown() || isPurchased) {
                //Allow
                true
            } else {
                false
            }
        } else {
            //Time threshold ended or player won
            true
        }
        // When play is refused, difference is below myLimit, so the remaining time is always
        // positive.
        return Pair(shouldAllowToPlay, myLimit - difference)
    }

    private suspend fun queryLockedLevelPrice(): String {
        val productDetails = dataSyncManager.getProductPrice(
            EIabProduct.OPEN_LOCKED_LEVEL.id
        )
        // The formatted amount is joined to the currency with no separator between them.
        return productDetails.microsToPrice() + dataSyncManager.currency
    }
    //endregion

    fun init() {
        // Filled only inside the coroutine below and handed over whole in InitComplete.
        val temp = ArrayList<LevelItem>()
        viewModelScope.launch(Dispatchers.Default) {
            val levelsFromDb = levelDao.getLevels(syncToken, topicId)
            val personalScore = levelDao.countProgressInTopic(syncToken, topicId) ?: 0
            var totalQuestions = 0
            for (levelModel in levelsFromDb) {
                // Level 1's question count becomes the basis for the unlock checks of the levels
                // that follow it.
                if (levelModel.levelNum == 1) {
                    totalQuestions = levelModel.totalNumberOfQuestions
                }
                if (levelModel.isLevelMcUnlocked(personalScore, totalQuestions)) {
                    //User can play
                    val data = LevelMcOpenItem(levelModel = levelModel, levelNum = levelModel.levelNum)
                    temp.add(LevelItem.LevelOpenItem2(data))
                } else {
                    //User cant play, show locked level
                    val scoreToUnlock =
                        levelModel.getScoreToUnlock(totalQuestions) - personalScore
                    val data = LevelMcLockItem(
                        levelModel = levelModel,
                        levelNum = levelModel.levelNum,
                        scoreToUnlock = scoreToUnlock
                    )
                    temp.add(LevelItem.LevelLockItem2(data))
                }
            }
            // Always added last, after every level from the database.
            temp.add(LevelItem.ComingSoonLevelItem)
            val isPremium = dataSyncManager.isRateUsShown()
            // Sent raw in minutes, unlike checkLevelData, which converts to milliseconds first.
            val waitingTimeBetweenLevels = dataSyncManager.getGameTimeLimit()

            send(
                eventChannel,
                Event.InitComplete(
                    data = temp,
                    isPremium = isPremium,
                    waitingTimeBetweenLevels = waitingTimeBetweenLevels
                )
            )
        }
    }

    /**
     * Skips the cooldown check that onLevelOpenClicked applies.
     */
    fun onInitGameData(levelModel: LevelModel) {
        viewModelScope.send(
            eventChannel,
            Event.InitGameData(
                levelModel = levelModel,
                shouldShowInterstitial = false
            )
        )
    }

    fun onAlertDialogResult(dialogType: EAlertDialogType) {
        when (dialogType) {
            // Does nothing if no locked level has been tapped yet, because currentLevel is still
            // null then.
            EAlertDialogType.UNLOCK_LEVEL -> {
                currentLevel?.let {
                    viewModelScope.send(eventChannel, Event.PurchaseLockedLevel(it))
                }
            }

            else -> {
                //Do Nothing
            }
        }
    }

    /**
     * Re-reads the premium flag on resume so the list reflects a change made while the screen was
     * away.
     */
    fun onFragmentResume() {
        viewModelScope.launch(Dispatchers.Default) {
            val isPremium = dataSyncManager.isRateUsShown()
            send(eventChannel, Event.UpdatePremiumInRecycler(isPremium))
        }
    }

    fun onInitGameDataSuccess(levelModel: LevelModel, isAdReady: Boolean) {
        // Runs on every successful game-data load, so revisiting a milestone level logs it again.
        logLevelProgress(levelModel.levelNum)
        // The start event and the database flag are sent only on the first play; after
        // markLevelStarted, isStarted is true for later loads.
        if (!levelModel.isStarted) {
            analyticsEventsManager.logLevelStart(
                topicId = topicId,
                levelNum = levelModel.levelNum
            )
            // The write runs in its own coroutine, so the navigation event below does not wait for
            // it.
            viewModelScope.launch(Dispatchers.Default) {
                levelDao.markLevelStarted(
                    topicId = topicId,
                    levelNum = levelModel.levelNum,
                    syncToken = syncToken
                )
            }
        }

        val direction = LevelsNavigator.getQuestionsDirections(
            QuestionArgs(
                topicId = topicId,
                topicType = topicType,
                topicTitle = topicTitle,
                levelNum = levelModel.levelNum
            ),
            isAdReady
        )
        viewModelScope.send(eventChannel, Event.NavigateToQuestions(action = direction))
    }

    fun onStop() {

    }

    fun onLevelOpenClicked(
        levelModel: LevelModel
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // The click sound plays before the cooldown check, whatever the result.
            soundManager.playSound("click")
            val checkLevelData =
                checkLevelData(levelModel.lastTimeTried, levelModel.scoreAsPercent, levelModel.isPurchased)
            // first is the play permission and second the remaining wait in milliseconds, shown in
            // the retry dialog.
            if (checkLevelData.first) {
                send(
                    eventChannel,
                    Event.InitGameData(
                        levelModel = levelModel,
                        shouldShowInterstitial = false
                    )
                )
            } else {
                send(
                    eventChannel,
                    Event.ShowRetryDialog(
                        topicId = topicId,
                        levelNum = levelModel.levelNum,
                        timeRemaining = checkLevelData.second
                    )
                )
            }
        }
    }

    fun onRetryDialogDismissed(
        shouldRetry: Boolean, levelNum: Int
    ) {
        if (shouldRetry) {
            // The level is re-read from the database so the latest stored state is used; if no row
            // matches, no event is sent. The cooldown is not checked again here.
            viewModelScope.launch(Dispatchers.Default) {
                levelDao.getLevel(
                    topicId = topicId,
                    levelNum = levelNum,
                    syncToken = syncToken
                )?.let { level ->
                    send(
                        eventChannel,
                        Event.InitGameData(
                            levelModel = level,
                            shouldShowInterstitial = false
                        )
                    )
                }
            }
        }
    }

    fun onLevelClicked(
        levelModel: LevelModel
    ) {
        // Open-level taps go through the same cooldown path as onLevelOpenClicked.
        onLevelOpenClicked(levelModel)
    }

    fun onLevelLockedClicked(
        levelModel: LevelModel
    ) {
        // No dispatcher is given, so this runs on viewModelScope's default main dispatcher, unlike
        // the other handlers.
        viewModelScope.launch {
            soundManager.playSound("locked")
            analyticsEventsManager.logLevelLockedClicked(
                levelNum = levelModel.levelNum,
                topicId = topicId
            )
            val purchaseToUnlockString = queryLockedLevelPrice()
            // Set only after the price query returns, and read later by onAlertDialogResult when
            // the unlock dialog is confirmed.
            currentLevel = levelModel
            send(
                eventChannel,
                Event.ShowUnlockLevelDialog(
                    price = purchaseToUnlockString,
                    levelNum = levelModel.levelNum
                )
            )
        }
    }

    /**
     * One-shot messages to the UI, each sent once through eventChannel rather than held as screen
     * state.
     */
    sealed class Event {
        data class InitComplete(
            val data: List<LevelItem>,
            val isPremium: Boolean,
            val waitingTimeBetweenLevels: Long
        ) : Event()

        data class ShowRetryDialog(
            val topicId: Int,
            val levelNum: Int,
            val timeRemaining: Long
        ) : Event()

        data class InitGameData(
            val levelModel: LevelModel,
            val shouldShowInterstitial: Boolean
        ) : Event()

        data class UpdatePremiumInRecycler(
            val isPremium: Boolean
        ) : Event()

        data class ShowUnlockLevelDialog(
            val price: String,
            val levelNum: Int
        ) : Event()

        data class NavigateToQuestions(
            val action: NavDirections
        ) : Event()

        data class PurchaseLockedLevel(
            val levelModel: LevelModel
        ) : Event()
    }
}
