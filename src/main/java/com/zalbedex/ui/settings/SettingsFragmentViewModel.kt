package com.zalbedex.ui.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.extensions.sendChannelEvent as send
import app.ext.EventSender.send as send
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import common.Logger
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.SettingsRowItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.ESettingsRowType
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.whatisit.R
import constants.AppLinkProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import helpers.StringResources
import items.ListItem
import kotlin.system.measureTimeMillis

/**
 * Builds the settings rows, toggles sound and resets stored progress, each on a coroutine in
 * viewModelScope. Results reach the fragment only as Event values sent through eventChannel, not
 * as return values.
 */
class SettingsFragmentViewModel(
    private val application: Application,
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    /**
     * Must be assigned before onResetGame hits an exception, because the catch block calls logBug
     * on it, and reading an unassigned lateinit property throws.
     */
    lateinit var analyticsEventsManager: AnalyticsEvents
    /**
     * A default Channel has no buffer, so each send suspends until the collector of events takes
     * the value; receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()
    /**
     * Each reset loop in onResetGame reads its list and writes every row back through the same one
     * of these four objects.
     */
    private val topicDao = kingimDb.progressDao()
    private val levelDao = kingimDb.topicDao()
    private val questionDao = kingimDb.questionDao()
    private val hintRepository = kingimDb.gameDao()

    sealed class Event {
        data class InitComplete(
            val settings: List<ListItem>,
            val currentLanguageCode: String
        ) : Event()

        data class Loading(val isLoading: Boolean) : Event()
        data class UpdateSound(val isSoundWork: Boolean) : Event()
    }

    /**
     * Rows are added in a fixed order: sounds, reset game, language when offered, statistics,
     * about. The work runs on Dispatchers.IO.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val settings = mutableListOf<ListItem>()
            val soundsSettingsRowItem = SettingsRowItem(
                rowType = ESettingsRowType.SOUNDS,
                title = StringResources.getString("sounds"),
                iconRes = if (dataSyncManager.isSoundEnabled()) R.drawable.ic_sound_on else R.drawable.ic_sound_off
            )
            settings.add(ListItem.SettingsRow(soundsSettingsRowItem))

            val resetGameSettingsRowItem = SettingsRowItem(
                rowType = ESettingsRowType.RESET_GAME,
                title = StringResources.getString("reset_game"),
                iconRes = R.drawable.ic_reset
            )
            settings.add(ListItem.SettingsRow(resetGameSettingsRowItem))

            // The language row is only offered when more than one language is available
            val languages = AppLinkProvider.getLanguages()
            // With one language returned the list holds four rows; with two or more it holds five,
            // with language third.
            if (languages.size > 1) {
                // The row's icon is taken from the language matched to dataSyncName.
                val currentLanguage = dataSyncName.getLanguageForCode()
                val languageSettingsRowItem = SettingsRowItem(
                    rowType = ESettingsRowType.LANGUAGE,
                    title = StringResources.getString("language"),
                    iconRes = currentLanguage.imageRes
                )
                settings.add(ListItem.SettingsRow(languageSettingsRowItem))
            }

            val statisticsSettingsRowItem = SettingsRowItem(
                rowType = ESettingsRowType.STATISTICS,
                title = StringResources.getString("statistics"),
                iconRes = R.drawable.ic_statistics
            )
            settings.add(ListItem.SettingsRow(statisticsSettingsRowItem))

            val aboutSettingsRowItem = SettingsRowItem(
                rowType = ESettingsRowType.ABOUT,
                title = StringResources.getString("about"),
                iconRes = R.drawable.ic_info
            )
            settings.add(ListItem.SettingsRow(aboutSettingsRowItem))

            // dataSyncName is passed on as the current language code, the same value used to
            // choose the language icon.
            send(eventChannel, Event.InitComplete(settings, dataSyncName))
        }
    }

    fun onSoundClick() {
        viewModelScope.launch {
            // currentMode is the new state, the inverse of the stored one: if sound was enabled,
            // false is saved and sent.
            val currentMode = !dataSyncManager.isSoundEnabled()
            dataSyncManager.setSoundEnabled(currentMode)
            send(eventChannel, Event.UpdateSound(currentMode))
        }
    }

    // Resets the stored progress of all questions, levels, topics and statistics
    fun onResetGame() {
        Logger.logMessage("${SettingsFragmentViewModel::class.java.simpleName}-> resetGame")
        viewModelScope.launch(Dispatchers.IO) {
            // The timing wraps both the success and the failure path, including time spent
            // suspended in send while the fragment has not yet received the event.
            val milliseconds = measureTimeMillis {
                try {
                    // Both branches end by sending Loading(false), so the loading state is cleared
                    // whether the reset succeeds or throws.
                    send(eventChannel, Event.Loading(true))
                    // All four lists are read before anything is written, so a failure while
                    // reading leaves every row unchanged.
                    val questionList = questionDao.getQuestions(dataSyncToken)
                    val levelList = levelDao.getLevels(dataSyncToken)
                    val topicList = topicDao.getTopics(dataSyncToken)
                    val statisticList = hintRepository.getStatistics()

                    // Rows are written back one at a time, so an exception partway through leaves
                    // the earlier rows reset and the later ones untouched.
                    for (question in questionList) {
                        question.resetData(dataSyncName, false)
                        questionDao.update(question)
                    }

                    for (level in levelList) {
                        level.resetData()
                        levelDao.update(level)
                    }

                    for (topic in topicList) {
                        topic.resetData()
                        topicDao.update(topic)
                    }

                    for (statistic in statisticList) {
                        statistic.resetData()
                        hintRepository.update(statistic)
                    }

                    // The stored game time goes back to zero along with the reset rows.
                    dataSyncManager.saveGameTime(0L)
                    Logger.logMessage("${this::class.java.simpleName}-> resetGame-> Success")
                    send(eventChannel, Event.Loading(false))
                } catch (e: Exception) {
                    // Exceptions are only logged and reported here, so the fragment learns of a
                    // failure only through the final Loading(false).
                    Logger.logError(e, "${this::class.java.simpleName}-> resetGame-> Exception: ${e.message}")
                    analyticsEventsManager.logBug("resetGameFailure")
                    send(eventChannel, Event.Loading(false))
                }
            }
            Logger.logMessage("${this::class.java.simpleName}-> resetGame-> Total Time: $milliseconds")
        }
    }
}
