/*
 * Turns a solved question or a finished multiple-choice level into coin rewards and dialog events
 * for the UI. onQuestionSolved and onLevelMcFinished launch in viewModelScope and read counts from
 * the DAOs, keyed by dataSyncToken. They then run the private check methods, which add coins
 * through dataSyncManager, write the finished or unlocked state and send Add events on uiEvents.
 * Each launch then sends ShowDialogs with a 500 delay, after those Add events. The UI reads only
 * the read-only events flow.
 */
package com.zalbedex.ui.main

import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ETopicType
import app.ext.EventSender
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.managers.AnalyticsEvents as AnalyticsEventsManager
import app.managers.DataSyncManager
import app.managers.ImagesManager

/**
 * The DAOs are taken once from kingimDb at construction. dataSyncManager goes to BaseViewModel,
 * and the code reads dataSyncManager, dataSyncToken and dataSyncName back from there.
 */
class MainSharedViewModel(
    private val analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase,
    private val imagesManager: ImagesManager,
) : BaseViewModel(dataSyncManager) {

    /**
     * Made with no replay and no buffer, so an event sent while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val uiEvents = MutableSharedFlow<DialogEvent>()
    val events: SharedFlow<DialogEvent> = uiEvents.asSharedFlow()

    private val topicDao = kingimDb.progressDao()
    private val levelDao = kingimDb.topicDao()
    /**
     * Unlike the other two DAO fields, this one is public.
     */
    val progressDao = kingimDb.questionDao()

    /**
     * A level completes only once: it must be unfinished with no question of it left unsolved. Marking
     * it finished stops the 160 coins being paid twice.
     */
    private suspend fun checkLevelFinishedAndUpdateIt(topicId: Int, levelNum: Int): Boolean {
        // A missing level row ends the check with no reward.
        val level = levelDao.getLevel(dataSyncToken, topicId, levelNum) ?: return false
        // A null count falls back to 0, which counts as no unsolved question left.
        val levelUnsolvedCount = progressDao.getLevelUnsolvedCount(dataSyncToken, level.topicId, level.levelNum) ?: 0

        if (!level.isFinished && levelUnsolvedCount == 0) {
            dataSyncManager.increaseCoinsAmount(160)

            levelDao.update(level.copy(isFinished = true))

            EventSender.send(viewModelScope, uiEvents, DialogEvent.AddLevelFinishDialog(topicId, levelNum))
            return true
        } else {
            return false
        }
    }

    /**
     * Opens at most one level per call, because the loop returns at the first level whose
     * isLevelUnlockedNow holds. A second qualifying level waits for a later solve. The score
     * passed in is the topic's solved total.
     */
    private suspend fun checkLevelUnlocked(topicId: Int): Boolean {
        val currentUserToken = dataSyncToken
        val solvedQuestionsCount = progressDao.getTopicSolvedTotal(currentUserToken, topicId) ?: 0
        val levels = levelDao.getLevels(currentUserToken, topicId)

        // Question count of the first level is the base for unlocking the following levels
        var totalQuestionsNum = 0

        // Level 1 sets the base only when the loop reaches it, so any level listed before it is
        // tested with a base of 0.
        for (level in levels) {
            if (level.levelNum == 1) {
                totalQuestionsNum = level.totalNumberOfQuestions
            }

            val isLevelUnlocked = level.isLevelUnlockedNow(solvedQuestionsCount, totalQuestionsNum)
            if (isLevelUnlocked) {
                imagesManager.onLevelUnlocked(topicId, level.levelNum)

                dataSyncManager.increaseCoinsAmount(160)

                levelDao.unlockLevel(currentUserToken, level.levelNum, level.topicId)

                EventSender.send(
                    viewModelScope,
                    uiEvents,
                    DialogEvent.AddLevelsUnlockDialog(topicId, listOf(level.levelNum)))
                return true
            }
        }

        return false
    }

    /**
     * Follows the level-finish pattern at topic scale: 320 coins, paid once thanks to the
     * isFinished guard, and a dialog carrying the title built from dataSyncName.
     */
    private suspend fun checkTopicFinishedAndUpdateIt(topicId: Int): Boolean {
        val topic = topicDao.getTopic(topicId, dataSyncToken) ?: return false
        val topicUnsolvedCount = progressDao.getTopicUnsolved(dataSyncToken, topic.topicId) ?: 0

        if (!topic.isFinished && topicUnsolvedCount == 0) {
            dataSyncManager.increaseCoinsAmount(320)

            topicDao.markFinished(dataSyncToken, topicId)

            EventSender.send(viewModelScope, uiEvents, DialogEvent.AddTopicFinishDialog(topic.getTitle(dataSyncName)))

            return true
        } else {
            return false
        }
    }

    /**
     * The test is exact equality, so a topic opens only on the solve that makes the game-wide
     * total equal its minSolvedToUnlock. A total that skips past that value never opens it here.
     * Only the first match is handled per call.
     */
    private suspend fun checkTopicUnlocked(solvedQuestionsInGame: Int): Boolean {
        val topics = topicDao.getTopics(dataSyncToken)
        for (topic in topics) {
            if (topic.minSolvedToUnlock == solvedQuestionsInGame) {
                imagesManager.onTopicUnlocked(topic.topicId)

                dataSyncManager.increaseCoinsAmount(320)

                topicDao.unlockTopic(dataSyncToken, topic.topicId)
                EventSender.send(viewModelScope, uiEvents, DialogEvent.AddTopicUnlockDialog(topic.getTitle(dataSyncName)))
                return true
            }
        }
        return false
    }

    fun resetDialogs() {
        EventSender.send(viewModelScope, uiEvents, DialogEvent.RefreshState)
    }

    fun onDialogDismissed(dialogId: Int) {}

    /**
     * One solve can pay up to 960 coins: 320 for a topic finish, 160 for a level finish, 160 for a
     * level unlock and 320 for a topic unlock.
     */
    fun onQuestionSolved(topicId: Int, levelNum: Int) {
        viewModelScope.launch {
            // Read before any check runs, so checkTopicUnlocked compares against the total as it
            // stood at launch.
            val solvedQuestionsInGame = progressDao.getSolvedQuestionsCount(dataSyncToken) ?: 0
            // checkTopicFinishedAndUpdateIt always runs because it is on the left of &&. The rate
            // prompt needs both this solve to finish the topic and topicId to be 1.
            val showRateDialog = checkTopicFinishedAndUpdateIt(topicId) && topicId == 1

            checkLevelFinishedAndUpdateIt(topicId, levelNum)
            checkLevelUnlocked(topicId)
            checkTopicUnlocked(solvedQuestionsInGame)

            EventSender.send(this, uiEvents, DialogEvent.OnQuestionSolved(ETopicType.TYPE_NORMAL, solvedQuestionsInGame))
            EventSender.sendDelayed(this, uiEvents, DialogEvent.ShowDialogs(), 500)
            // The topic is already marked finished at this point, so if the config is not ready, a
            // later solve cannot raise the rate prompt for the same topic.
            if (dataSyncManager.isRemoteConfigReady && showRateDialog) {
                EventSender.sendDelayed(this, uiEvents, DialogEvent.ShowRateEvent, 700)
            }
        }

    }

    /**
     * After a multiple-choice level: the levels that the topic's score opened pay 160 coins each and
     * are announced, as a letter-block level's opening does, then the pending dialogs show (with no
     * interstitial after a double-up video).
     */
    fun onLevelMcFinished(topicId: Int, levelNum: Int, shouldAvoidInterstitial: Boolean) {
        viewModelScope.launch {
            // Level 1's question count is the base, and it is 0 when the topic has no level 1.
            val topicScore = levelDao.countProgressInTopic(dataSyncToken, topicId) ?: 0
            val levels = levelDao.getLevels(dataSyncToken, topicId)
            val questionsInLevel1 = levels.find { it.levelNum == 1 }?.totalNumberOfQuestions ?: 0
            // Unlike checkLevelUnlocked, every qualifying level is collected and all share one
            // AddLevelsUnlockDialog. For example, two levels opening pay 320 coins.
            val unlocked = levels.filter { it.isLevelMcUnlockedNow(topicScore, 0, questionsInLevel1) }.map { it.levelNum }
            for (unlockedNum in unlocked) {
                imagesManager.onLevelUnlocked(topicId, unlockedNum)
                dataSyncManager.increaseCoinsAmount(160)
                levelDao.unlockLevel(dataSyncToken, unlockedNum, topicId)
            }
            if (unlocked.isNotEmpty()) EventSender.send(this, uiEvents, DialogEvent.AddLevelsUnlockDialog(topicId, unlocked))
            // Sent even when nothing unlocked, carrying shouldAvoidInterstitial through to the UI.
            EventSender.sendDelayed(this, uiEvents, DialogEvent.ShowDialogs(shouldAvoidInterstitial), 500)
        }
    }

    /**
     * Events the UI collects from events: the Add variants add pending dialogs, ShowDialogs shows
     * them, and resetDialogs sends RefreshState.
     */
    sealed class DialogEvent {
        object ShowHintEvent : DialogEvent()
        object RefreshState : DialogEvent()
        data class AddTopicFinishDialog(val topicName: String) : DialogEvent()
        data class AddTopicUnlockDialog(val topicName: String) : DialogEvent()
        data class AddLevelFinishDialog(private val topicId: Int, val levelNum: Int) : DialogEvent()
        data class AddLevelsUnlockDialog(private val topicId: Int, val levels: List<Int>) : DialogEvent()
        data class OnQuestionSolved(private val topicType: ETopicType, private val solvedQuestionsInGame: Int) : DialogEvent()
        data class ShowDialogs(val shouldAvoidInterstitial: Boolean = false) : DialogEvent()
        object GameFinishedDialog : DialogEvent()
        object ShowRateEvent : DialogEvent()
    }
}
