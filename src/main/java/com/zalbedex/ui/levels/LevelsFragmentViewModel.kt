/*
 * Drives the levels list screen. It builds a list of open and locked levels from database counts
 * and answers taps with sounds, analytics and navigation. It reports everything to the fragment as
 * UiEvent values through one channel that is read via uiEvents. Clicking a locked level fetches a
 * price, stores the level in selectedLevel and requests an unlock dialog. Confirming that dialog
 * through onAlertDialogAction then emits a purchase request for the stored level, so the locked
 * click has to come first.
 */
package com.zalbedex.ui.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SoundManager
import app.ext.formatTwoDecimals as convertMicrosToPrice
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import com.zalbedex.dataClasses.LevelLockItem
import com.zalbedex.dataClasses.LevelOpenItem
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EIabProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import items.ListItem as LevelItem
import directions.LevelsFragmentDirections

class LevelsFragmentViewModel(
    kingimDb: KingimDatabase,
    savedStateHandle: SavedStateHandle,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val analyticsEventsManager: AnalyticsTracker
) : LevelsBaseViewModel(kingimDb = kingimDb, dataSyncManager = dataSyncManager,
    savedStateHandle = savedStateHandle) {

    /**
     * A Channel built with no arguments has no buffer, so each send suspends until the fragment
     * collects it; receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = eventChannel.receiveAsFlow()

    sealed class UiEvent{
        data class NotifyRecycler(val data: List<LevelItem>,
                                  val isAdapterDataCreatedForTheFirstTime: Boolean): UiEvent()
        data class NavigateToAllQuestionsFragment(val action: NavDirections): UiEvent()
        data class PurchaseLockedLevel(val levelModel: LevelModel): UiEvent()
        data class ShowUnlockLevelDialog(val price: String,
                                         val levelNum:Int): UiEvent()
    }

    var selectedLevel: LevelModel? = null
    /**
     * Passed unchanged in every NotifyRecycler, because this class never reassigns it.
     */
    private var isAdapterDataCreatedForTheFirstTime = true

    // Logs the first level and every fifth level
    private fun trackLevelNumOpen(levelNum: Int){
        // For levels 1 to 10 this logs 1, 5 and 10 only; a levelNum of 0 would also pass the
        // modulo test.
        if (levelNum == 1 || levelNum % 5 == 0) {
            analyticsEventsManager.logLevelNumOpen(levelNum, topicId)
        }
    }

    private suspend fun getLockedLevelPrice(): String {
        // Joins the formatted product price with the currency symbol, with the symbol placed last.
        return dataSyncManager.getProductPrice(productId = EIabProduct.OPEN_LOCKED_LEVEL.id).convertMicrosToPrice() +
            dataSyncManager.getCurrencySymbol()
    }

    private fun openQuestions(model: LevelModel){
        // The new QuestionArgs keeps the current topic id, type and title and adds the clicked
        // level number, so the question screen opens on the same topic at that level.
        val action = LevelsFragmentDirections.actionLevelsFragmentToAllQuestionsFragment(
            QuestionArgs(
                topicId,
                topicType,
                topicTitle,
                model.levelNum
            )
        )
        sendEvent(viewModelScope, eventChannel,
            UiEvent.NavigateToAllQuestionsFragment(action))
    }

    fun loadLevels() {
        viewModelScope.launch(Dispatchers.Default) {

            val levelsItems = mutableListOf<LevelItem>()
            val levelsList = levelDao.getLevels(syncToken, topicId)

            // A null count from the repository is treated as 0 solved questions.
            val userSolvedQuestionCount = questionRepository.getSolvedQuestionsCount(
                syncToken, topicId
            ) ?: 0

            var numberOfQuestionInFirstLevel = 0
            // Order matters here: numberOfQuestionInFirstLevel is set only when level 1 is
            // reached, so any level listed before it is checked against 0. If level 1 has 20
            // questions, every level after it is unlocked and priced against 20.
            levelsList.forEach { levelModel ->
                if (levelModel.levelNum == 1) {
                    numberOfQuestionInFirstLevel = levelModel.totalNumberOfQuestions
                }
                if (levelModel.isLevelUnlocked(
                        userSolvedQuestionCount,
                        numberOfQuestionInFirstLevel
                    )
                ) {
                    // This per-level query runs only for unlocked levels, and a null result counts
                    // as 0 opened.
                    val questionOpenCount = questionRepository.getOpenedQuestionsCount(
                        syncToken, topicId,
                        levelModel.levelNum
                    ) ?: 0
                    val levelOpen = LevelOpenItem(
                        levelModel, levelModel.levelNum, questionOpenCount,
                        levelModel.totalNumberOfQuestions
                    )
                    levelsItems.add(LevelItem.LevelOpen(item = levelOpen))
                } else {
                    // Locked entries skip the opened-questions query and carry a remaining count
                    // that is built from the level 1 size and the solved total.
                    val levelLockItem = LevelLockItem(
                        levelModel, levelModel.levelNum,
                        levelModel.getNumOfQuestionsToUnlock(numberOfQuestionInFirstLevel)
                                - userSolvedQuestionCount
                    )
                    levelsItems.add(LevelItem.LevelLock(item = levelLockItem))
                }
            }
            // The coming-soon entry always ends the list, so the adapter gets at least one item
            // even when levelsList is empty.
            levelsItems.add(LevelItem.ComingSoonLevelItem)
            // Sent once the whole list is built, from the launched coroutine's own scope, so each
            // call delivers one complete list.
            sendEvent(this, eventChannel, UiEvent.NotifyRecycler(isAdapterDataCreatedForTheFirstTime = isAdapterDataCreatedForTheFirstTime,
                data = levelsItems))
        }

    }

    fun onAlertDialogAction(dialogType: EAlertDialogType) {
        when(dialogType) {
            // Only UNLOCK_LEVEL does anything here; if no locked-level click has finished yet,
            // selectedLevel is null and nothing is sent.
            EAlertDialogType.UNLOCK_LEVEL ->
                selectedLevel?.let {
                    sendEvent(
                        viewModelScope, eventChannel, UiEvent.PurchaseLockedLevel(it))
                }
            else -> {}
        }
    }

    fun onLockedLevelClicked(levelModel: LevelModel) {
        viewModelScope.launch(Dispatchers.Default) {
            soundManager.playSound("locked")
            analyticsEventsManager.logLevelLockedClicked(levelModel.levelNum, topicId)
            // selectedLevel is set only after the price arrives, just before the dialog event is
            // sent.
            val price = getLockedLevelPrice()
            selectedLevel = levelModel
            sendEvent(
                this,
                eventChannel,
                UiEvent.ShowUnlockLevelDialog(
                    price, levelModel.levelNum
                )
            )
        }
    }

    /**
     * Navigates straight away, with no sound, analytics or start marking, unlike
     * onOpenLevelClicked.
     */
    fun onLevelClicked(levelModel: LevelModel) {
        openQuestions(levelModel)
    }

    fun onOpenLevelClicked(levelModel: LevelModel) {
        soundManager.playSound("click")
        // Only a level that has not yet started logs a start and is marked started in the
        // database. That write is launched without waiting, so navigation below happens at once.
        if(!levelModel.isStarted){
            analyticsEventsManager.logLevelStart(levelModel.topicId,levelModel.levelNum)
            viewModelScope.launch {
                levelDao.markLevelStarted(levelModel.topicId, levelModel.levelNum, syncToken)
            }
        }
        analyticsEventsManager.logLevelOpen(levelModel.levelNum,topicId)
        trackLevelNumOpen(levelModel.levelNum)
        openQuestions(levelModel)
    }

    /**
     * Logs the event with the fixed label "level".
     */
    fun onQurekaRequested() = analyticsEventsManager.logQurekaClicked("level")
}
