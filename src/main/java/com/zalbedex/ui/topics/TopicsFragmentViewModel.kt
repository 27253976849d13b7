/*
 * Builds the state for the topic list screen and turns user actions into one-off events, which the
 * screen collects through eventFlow. init reads solved counts from the DAOs, sorts each topic into
 * a locked or an open item, adds extra items and emits AfterInit. When remote config is ready, it
 * also starts tournament coroutines that emit a timer string every second and a completion
 * percentage for topic id 1. onTopicLockedClicked must run before an UNLOCK_TOPIC dialog action,
 * because it stores the topic that PurchaseTopic will carry.
 */
package com.zalbedex.ui.topics

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.TopicLockItem
import com.zalbedex.dataClasses.TopicOpenItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EIabProduct
import app.db.question.LevelDao
import app.db.question.QuestionDao
import app.db.question.TopicDao
import extensions.formatTwoDecimals
import app.extensions.sendChannelEvent as send
import app.ext.EventSender.send as send
import items.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.ImagesManager
import app.managers.SoundManager
import app.fragments.TopicsNavigation
import helpers.TimeFormatter

class TopicsFragmentViewModel(
    kingimDb: KingimDatabase,
    private var analyticsEventsManager: AnalyticsEvents,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val imagesManager: ImagesManager,
) : BaseViewModel(dataSyncManager) {

    /**
     * One-shot commands for the screen; each is received by a single collector of eventFlow.
     */
    sealed class TopicsEvent {
        object NavigateBack : TopicsEvent()
        data class Navigate(val action: NavDirections) : TopicsEvent()
        data class AfterInit(val data: List<ListItem>, val showTournaments: Boolean) : TopicsEvent()
        data class ShowUnlockTopicDialog(val topicTitle: String, val price: String) : TopicsEvent()
        data class PurchaseTopic(val topicModel: TopicModel) : TopicsEvent()
        data class InitTournamentTimer(val timeLeftString: String) : TopicsEvent()
        data class InitTournamentProgressBar(val completionPercent: Int) : TopicsEvent()

        object InitTournaments : TopicsEvent()
        object HideTournaments : TopicsEvent()
        object ShowTournaments : TopicsEvent()
    }

    /**
     * Holds the last locked topic that was clicked and is null until one is. onAlertDialogAction
     * reads it, so a confirmation always refers to the most recent locked click.
     */
    private var selectedTopic: TopicModel? = null
    /**
     * A default Channel is a rendezvous channel, so each send suspends until the collector takes
     * the event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<TopicsEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    val tournamentDao: TopicDao = kingimDb.progressDao()
    val progressDao: LevelDao = kingimDb.topicDao()
    val topicDao: QuestionDao = kingimDb.questionDao()

    /**
     * Recomputed on every read: the number is formatted with two decimals and the currency symbol
     * is appended, for example "1.50" followed by "€" gives "1.50€".
     */
    private val unlockPrice: String
        get() = formatTwoDecimals(dataSyncManager.getProductPrice(EIabProduct.OPEN_LOCKED_TOPIC.id)) + dataSyncManager.getCurrencySymbol()

    fun init() {
        // Read once, so the tournament setup and the flag inside AfterInit agree even if config
        // readiness changes later.
        val showTournaments = dataSyncManager.isRemoteConfigReady
        initTournaments(showTournaments)
        viewModelScope.launch(Dispatchers.Main) {
            // Get number of solved questions
            val solvedQuestions = (topicDao.getSolvedQuestionsCount(dataSyncToken) ?: 0) + (progressDao.countSolvedQuestions(dataSyncToken) ?: 0)
            // Read once before the loop, so every locked item carries the same price string.
            val priceToUnlock = unlockPrice

            val items = mutableListOf<ListItem>()

            val topics = tournamentDao.getTopics(dataSyncToken)

            topics.forEach { topic ->
                val totalQuestions = topicDao.countQuestionsInTopic(dataSyncToken, topic.topicId) ?: 0
                val imageUrl = dataSyncManager.getTopicImagePath(topic.folder)

                // Topic locked
                if (!topic.isPurchased && (topic.isLocked || solvedQuestions < topic.minSolvedToUnlock)) {
                    // This can be zero or negative when the topic is locked only by its flag and
                    // the threshold is already met.
                    val questionsToOpen = topic.minSolvedToUnlock - solvedQuestions

                    // The TopicModel is mutated in place before it is wrapped, so the list item
                    // shares this instance.
                    topic.totalQuestions = totalQuestions
                    topic.questionsToOpen = questionsToOpen
                    topic.priceToUnlock = priceToUnlock
                    topic.imageUrl = imageUrl
                    topic._title = topic.getTitle(dataSyncName)

                    items.add(ListItem.TopicLockListItem(TopicLockItem(topic)))
                    return@forEach
                }
                // Topic open
                else {
                    // Count solved questions in topic
                    val solvedQuestionsInTopic = topicDao.countSolvedInTopic(dataSyncToken, topic.topicId) ?: 0
                    val progressInTopic = progressDao.countProgressInTopic(dataSyncToken, topic.topicId) ?: 0
                    // The solved count for an open topic is the sum of both DAO counts; for
                    // example, 4 plus 3 gives 7.
                    topic.totalSolvedQuestions = solvedQuestionsInTopic + progressInTopic
                    // Set topic data
                    topic.totalQuestions = totalQuestions
                    topic.imageUrl = imageUrl
                    topic._title = topic.getTitle(dataSyncName)

                    items.add(ListItem.TopicOpenListItem(TopicOpenItem(topic)))
                }
            }

            // First launch custom list item
            if (dataSyncManager.isFirstLaunch) {
                // The extra item is only added on first launch. It comes after all topics and
                // before the footer, which is always last.
                items.add(ListItem.TopicQurekaListItem)
            }

            // Footer
            items.add(ListItem.SoonListItem)

            // The full list and the same showTournaments flag go out in one event, once per init
            // call.
            send(eventChannel, TopicsEvent.AfterInit(items, showTournaments))
        }
    }

    // Handle alert dialog actions
    fun onAlertDialogAction(dialogType: EAlertDialogType) {
        when (dialogType) {
            // Nothing is emitted if no locked topic has been clicked yet, and every other dialog
            // type is ignored.
            EAlertDialogType.UNLOCK_TOPIC -> selectedTopic?.let { viewModelScope.send(eventChannel, TopicsEvent.PurchaseTopic(it)) }
            // Ignore others
            else -> return
        }
    }

    // HANDLE CLICKS
    fun onTopicLockedClicked(topicModel: TopicModel) {
        viewModelScope.launch(Dispatchers.Main) {
            soundManager.playSound("locked")
            selectedTopic = topicModel
            // selectedTopic is set before the dialog event, so the later confirmation refers to
            // this topic.
            send(eventChannel, TopicsEvent.ShowUnlockTopicDialog(topicModel.getTitle(dataSyncName), unlockPrice))
        }
    }

    fun onTopicOpenClicked(topicModel: TopicModel) {
        soundManager.playSound("click")

        // Prepare images if this is first topic click
        if (!topicModel.isStarted) {
            // This coroutine and the navigation coroutine below run independently, so navigation
            // does not wait for images or for the started flag.
            viewModelScope.launch {
                // Load topic images
                imagesManager.onEnteredTopicForFirstTime(topicModel.topicId)
                // Mark as started
                tournamentDao.setTopicStarted(dataSyncToken, topicModel.topicId)
            }
        }

        val title = topicModel.getTitle(dataSyncName)
        val topicType = topicModel.topicType

        // Topic open
        viewModelScope.launch {
            // Check if there is only one level
            val inProgressQuestions = progressDao.getProgressQuestions(dataSyncToken, topicModel.topicId)

            // Add args
            val args = QuestionArgs(
                topicId = topicModel.topicId,
                topicType = topicType,
                topicTitle = title,
                levelNum = 1
            )
            // Single level
            if (inProgressQuestions.size == 1) {
                // Only exactly one progress question goes straight to the questions at level 1;
                // zero or several go to the question list.
                val action = TopicsNavigation.toQuestions(args)
                send(eventChannel, TopicsEvent.Navigate(action))
            }
            // Multiple levels
            else {
                // To question list
                val action = TopicsNavigation.toQuestionList(args)
                send(eventChannel, TopicsEvent.Navigate(action))
            }
        }
    }

    private suspend fun isFirstTopicCompleted(): Boolean {
        // True when the total and solved counts for topic id 1 are equal, including when both are
        // 0 or null.
        return (topicDao.countQuestionsInTopic(dataSyncToken, 1) ?: 0) == (topicDao.countSolvedInTopic(dataSyncToken, 1) ?: 0)
    }

    // Tournament progress shows completion of the first topic
    private fun initTournamentProgressBar() {
        viewModelScope.launch {
            val progress = topicDao.countQuestionsInTopic(dataSyncToken, 1) ?: 0
            val solved = topicDao.countSolvedInTopic(dataSyncToken, 1) ?: 0

            // Update progress bar
            val completion = if (progress == 0) 0 else (solved.toFloat() / progress.toFloat() * 100).toInt()
            send(eventChannel, TopicsEvent.InitTournamentProgressBar(completion))
        }
    }

    private fun initTournamentTimer() {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled, and delay is the cancellation point. Each
            // send waits for the collector, so ticks can fall behind while nothing collects.
            while (true) {
                val timeLeft = TimeFormatter.formatRemainingTime(TimeFormatter.millisUntilWeekEnd())
                send(eventChannel, TopicsEvent.InitTournamentTimer(timeLeft))
                delay(1000)
            }
        }
    }

    private fun initTournaments(showTournaments: Boolean) {
        if (showTournaments) {
            viewModelScope.launch {
                // InitTournaments is sent first. The timer and the progress bar start as separate
                // child coroutines that are not awaited, so their events may interleave with
                // HideTournaments.
                send(eventChannel, TopicsEvent.InitTournaments)

                // Init timer
                initTournamentTimer()
                initTournamentProgressBar()

                // Check first topic completed
                if (!isFirstTopicCompleted()) {
                    send(eventChannel, TopicsEvent.HideTournaments)
                }
            }
        }
    }

    fun onBackClicked() {
        viewModelScope.send(eventChannel, TopicsEvent.NavigateBack)
    }

    fun onTopicClicked(topicModel: TopicModel) {
        // Always takes the open path; locked state is not checked here.
        onTopicOpenClicked(topicModel)
    }

    fun logTopicScreenEvent() {
        analyticsEventsManager.logQurekaClicked("topic")
    }

    fun onTournamentClicked() {
        // Check if first topic is completed
        viewModelScope.launch {
            // Re-evaluates topic id 1 on every click and emits either ShowTournaments or
            // HideTournaments.
            if (isFirstTopicCompleted()) {
                send(eventChannel, TopicsEvent.ShowTournaments)
            } else {
                send(eventChannel, TopicsEvent.HideTournaments)
            }
        }
    }

    /**
     * Behaves exactly like onTournamentClicked.
     */
    fun onTournamentSecondaryClicked() = onTournamentClicked()
}
