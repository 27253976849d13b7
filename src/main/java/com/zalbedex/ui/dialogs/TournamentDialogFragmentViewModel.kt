/*
 * Feeds a tournament dialog with display states for topic 1: its title, a completion percentage
 * and a countdown to the week's end. The init block sends the title first, then starts a
 * once-per-second timer coroutine and a one-shot progress computation, all in viewModelScope.
 * Every state goes into one unbuffered channel that the view reads as a flow.
 */
package com.zalbedex.ui.dialogs

import androidx.lifecycle.viewModelScope
import app.ext.EventSender
import app.managers.DataSyncManager
import com.zalbedex.base.BaseViewModel
import common.Logger
import helpers.TimeFormatter
import com.zalbedex.db.KingimDatabase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TournamentDialogFragmentViewModel(
    dataSyncManager: DataSyncManager,
    kingimDb: KingimDatabase
) : BaseViewModel(dataSyncManager) {

    sealed class State {
        data class AfterInit(val topicName: String): State()
        data class InitTournamentProgressBar(val completionPercent: Int): State()
        data class InitTournamentTimer(val timeLeftString: String): State()
        object Reset : State()
    }

    /**
     * Rendezvous capacity buffers nothing, so an event is handed over only when a collector
     * receives it.
     */
    private val eventChannel = Channel<State>(Channel.RENDEZVOUS)
    /**
     * receiveAsFlow gives each event to just one collector when several collect.
     */
    val state: Flow<State> = eventChannel.receiveAsFlow()

    val questionDao = kingimDb.questionDao()
    val topicDao = kingimDb.progressDao()

    init {
        viewModelScope.launch {
            val tournamentTopic = topicDao.getTopic(1, dataSyncToken)
            // A missing topic yields an empty title rather than failing.
            val topicName = tournamentTopic?.getTitle(dataSyncName) ?: ""

            EventSender.send(this, eventChannel, State.AfterInit(topicName))

            initTournamentTimer()
            initTournamentProgressBar()
        }
    }

    private fun initTournamentProgressBar() {
        viewModelScope.launch {
            val allTournamentTopicQuestion = questionDao.getTopicTotal(dataSyncToken, 1) ?: 0
            val solvedTournamentTopicQuestions = questionDao.getTopicSolved(dataSyncToken, 1) ?: 0
            // With 3 of 8 solved, 3/8*100 = 37.5 truncates to 37; a zero total gives 0 instead of
            // dividing by zero.
            val completionPercent = when (allTournamentTopicQuestion == 0) {
                true -> 0
                false -> (solvedTournamentTopicQuestions.toFloat() / allTournamentTopicQuestion * 100).toInt()
            }

            EventSender.send(this, eventChannel, State.InitTournamentProgressBar(completionPercent))
        }
    }

    private fun initTournamentTimer() {
        // The loop below ends only when viewModelScope is cancelled, which delay observes.
        viewModelScope.launch {
            // Refreshes the remaining tournament time once per second.
            while (true) {
                val millisUntilWeekEnd = TimeFormatter.millisUntilWeekEnd()
                val timeLeftString = TimeFormatter.formatRemainingTime(millisUntilWeekEnd)

                Logger.logMessage("timeLeftString: $timeLeftString")

                EventSender.send(this, eventChannel, State.InitTournamentTimer(timeLeftString))

                delay(1000L)
            }
        }
    }

    fun reset() {
        EventSender.send(viewModelScope, eventChannel, State.Reset)
    }
}
