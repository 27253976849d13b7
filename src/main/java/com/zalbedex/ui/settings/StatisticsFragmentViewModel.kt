/*
 * Builds the list of rows for the statistics screen in the background and gives it to the UI as
 * one state. loadStatistics reads topic, question and hint data for the current sync user through
 * three DAOs. It turns each visible topic into a header plus rows that depend on the topic type,
 * then adds the total play time and the overall progress. The finished list goes through a private
 * channel exposed as uiState, so something must collect uiState to receive each AfterInit.
 */
package com.zalbedex.ui.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ext.EventSender
import app.managers.DataSyncManager
import com.zalbedex.base.BaseViewModel
import items.ListItem
import com.zalbedex.dataClasses.StatisticsFormatTime
import com.zalbedex.dataClasses.StatisticsHeaderItem
import com.zalbedex.dataClasses.StatisticsRowItem
import com.zalbedex.dataClasses.StatisticsTopicHeaderItem
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionFtdMedal
import com.zalbedex.enums.ETopicType
import helpers.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class StatisticsFragmentViewModel(private val application: Application, dataSyncManager: DataSyncManager, kingimDb: KingimDatabase) : BaseViewModel(dataSyncManager) {

    /**
     * The channel is created with no capacity argument, so it is a rendezvous channel: a send
     * waits until a collector of uiState takes the value. receiveAsFlow gives each state to only
     * one collector, not to every collector.
     */
    private val stateChannel = Channel<UiState>()
    private val stateFlow = stateChannel.receiveAsFlow()

    val uiState: Flow<UiState>
        get() = stateFlow

    /**
     * Each topic row below draws on all three DAOs. Some queries take the user id and the topic
     * id, while the hint and wrong-touch counts on questionDao take only the topic id.
     */
    private val topicDao = kingimDb.progressDao()
    private val statsDao = kingimDb.questionDao()
    private val questionDao = kingimDb.gameDao()

    internal fun loadStatistics() {
        // The whole list is built on the IO dispatcher and sent once at the end, so the UI never
        // sees a partial list. Each call launches a new coroutine that sends a separate full list.
        viewModelScope.launch(Dispatchers.IO) {

            val statistics = mutableListOf<ListItem>()

            val userId = dataSyncToken
            val topics = topicDao.getTopics(userId)

            // A null count becomes 0. solvedQuestions is read once and used twice: to decide
            // whether a topic is shown and to compute the overall progress percentage.
            val totalQuestions = statsDao.getTotalQuestionsCount(userId) ?: 0
            val solvedQuestions = statsDao.getSolvedQuestionsCount(userId) ?: 0

            // The unit labels are looked up once and reused for every average-time row and for the
            // game-time row.
            val sSeconds = StringResources.getString("seconds")
            val sMinutes = StringResources.getString("minutes")
            val sHours = StringResources.getString("hours")

            for (topic in topics) {

                // The condition reduces to: not purchased and (locked or too few solved). A
                // purchased topic is never skipped. For example, an unpurchased, unlocked topic
                // with minSolvedToUnlock 20 is skipped while solvedQuestions is 15 and shown once
                // it reaches 20.
                if (((topic.isLocked && !topic.isPurchased) || solvedQuestions < topic.minSolvedToUnlock) && !topic.isPurchased) {
                    continue
                }

                val title = topic.getTitle(dataSyncName)
                // When the title is empty, only the header is left out. The topic's rows are still
                // added under the previous header.
                if (title.isNotEmpty()) {
                    statistics.add(ListItem.TopicHeader(StatisticsTopicHeaderItem(title)))
                }

                // Only the two handled types get rows. A topic of any other type contributes at
                // most its title header.
                when (topic.topicType) {
                    ETopicType.TYPE_NORMAL -> {
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("total_questions"), (statsDao.getTopicTotal(userId, topic.topicId)
                                ?: 0).toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("solved"), (statsDao.getTopicSolved(userId, topic.topicId) ?: 0).toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("unsolved"), (statsDao.getTopicUnsolved(userId, topic.topicId) ?: 0).toString())))
                        // The average time has no value string and passes a seconds-only time
                        // instead. The float is truncated, not rounded, so 12.8 shows as "12", and
                        // a null average shows as "0".
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("average_time_for_solve_question"), null,
                                StatisticsFormatTime(sSeconds, (statsDao.getTopicAverageTime(userId, topic.topicId) ?: 0f).toInt().toString()))))

                        val hintsRevAnswer = questionDao.getRevealAnswerHintCount(topic.topicId) ?: 0
                        val hintsRemLetters = questionDao.getRemoveLettersHintCount(topic.topicId) ?: 0
                        val hintsZoomOut = questionDao.getImageZoomOutHintCount(topic.topicId) ?: 0
                        val hintsRevPic = questionDao.getRevealMorePicHintCount(topic.topicId) ?: 0
                        val hintsRevLetter = questionDao.getRevealOneLetterHintCount(topic.topicId) ?: 0
                        val hintsTap = questionDao.getTapHintCount(topic.topicId) ?: 0

                        // The total counts all six hint kinds and is always shown, even when it is
                        // 0. Each kind's own row below appears only when its count is above 0.
                        val hintsTotal = hintsRevAnswer + hintsRemLetters + hintsZoomOut + hintsRevPic + hintsRevLetter + hintsTap

                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("total_hints"), hintsTotal.toString())))
                        if (hintsRevAnswer > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("reveal_answer_hint"), hintsRevAnswer.toString())))
                        }
                        if (hintsZoomOut > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("image_zoom_out_hint"), hintsZoomOut.toString())))
                        }
                        if (hintsRevPic > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("reveal_more_of_the_pic"), hintsRevPic.toString())))
                        }
                        if (hintsRemLetters > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("remove_unnecessary_letters_hint"), hintsRemLetters.toString())))
                        }
                        if (hintsRevLetter > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("reveal_one_letter_hint"), hintsRevLetter.toString())))
                        }
                        if (hintsTap > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("tap_hint"), hintsTap.toString())))
                        }
                    }
                    ETopicType.TYPE_FTD -> {
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("total_questions"), (statsDao.getTopicTotal(userId, topic.topicId)
                                ?: 0).toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("solved"), (statsDao.getTopicSolved(userId, topic.topicId) ?: 0).toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("unsolved"), (statsDao.getTopicUnsolved(userId, topic.topicId) ?: 0).toString())))

                        var medalsGold = 0
                        var medalsSilver = 0
                        var medalsBronze = 0

                        // Only the solved questions of this topic are fetched, so questions that
                        // were never solved add no medals.
                        val topicQuestions = statsDao.getSolvedQuestionsByTopic(userId, topic.topicId)
                        for (topicQuestion in topicQuestions) {

                            // getMedal gives every question a medal, so only the solved questions
                            // are counted.
                            val medal = QuestionModel.getMedal(topicQuestion.solvingTime, topicQuestion.ftdStrikesCount)

                            // Medal values other than the three counted ones fall into the empty
                            // branch, so they add to neither the medal rows nor their total.
                            when (medal) {
                                EQuestionFtdMedal.GOLD -> medalsGold++
                                EQuestionFtdMedal.SILVER -> medalsSilver++
                                EQuestionFtdMedal.BRONZE -> medalsBronze++
                                else -> {}
                            }
                        }

                        // Unlike the hint rows, all three medal rows are added even when their
                        // count is 0. The header shows their sum, for example 3 gold + 1 silver +
                        // 0 bronze gives "4".
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("medals"), (medalsGold + medalsSilver + medalsBronze).toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("gold_medals"), medalsGold.toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("silver_medals"), medalsSilver.toString())))
                        statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("bronze_medals"), medalsBronze.toString())))

                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("wrong_touches"), (questionDao.getWrongTouchesCount(topic.topicId)
                                ?: 0).toString())))
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("average_time_for_solve_question"), null,
                                StatisticsFormatTime(sSeconds, (statsDao.getTopicAverageTime(userId, topic.topicId) ?: 0f).toInt().toString()))))

                        val hintsRevAnswer = questionDao.getRevealAnswerHintCount(topic.topicId) ?: 0
                        val hintsRevDiff = questionDao.getRevealOneDifferenceHintCount(topic.topicId) ?: 0

                        // This type has only two hint kinds. The total is always shown, and each
                        // kind's row appears only when its count is above 0.
                        val hintsTotal = hintsRevAnswer + hintsRevDiff
                        statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("total_hints"), hintsTotal.toString())))
                        if (hintsRevAnswer > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("reveal_answer_hint"), hintsRevAnswer.toString())))
                        }
                        if (hintsRevDiff > 0) {
                            statistics.add(ListItem.DataRow(StatisticsRowItem(StringResources.getString("reveal_one_difference_hint"), hintsRevDiff.toString())))
                        }
                    }
                    else -> {}
                }
            }

            // This header is built with no arguments and sits between the last topic's rows and
            // the overall game-time and progress rows.
            statistics.add(ListItem.HeaderRow(StatisticsHeaderItem()))

            val gameTimeRaw = dataSyncManager.getGameTime()
            // The raw value is split as seconds into whole hours and leftover minutes, and
            // leftover seconds are dropped. For example, 3725 gives hours 1 and minutes 2, so the
            // last branch shows both units.
            val (hours, minutes) = Pair(gameTimeRaw / 3600, (gameTimeRaw % 3600) / 60)

            // Only one unit is shown when the other is zero. 1500 gives 0 hours, so it shows "25"
            // minutes. 7230 gives 2 hours and 0 minutes, so it shows "2" hours. Anything under 60
            // shows "0" minutes.
            val gameTime = when {
                hours == 0L -> StatisticsFormatTime(sMinutes, "$minutes")
                minutes == 0L -> StatisticsFormatTime(sHours, "$hours")
                else -> StatisticsFormatTime(sHours, "$hours", sMinutes, minutes)
            }

            statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("game_time"), null, gameTime)))

            // Integer division truncates: 7 solved of 30 gives 700 / 30 = 23, shown as "23%". A
            // total of 0 is checked first to avoid dividing by zero.
            val gameProgress = if (totalQuestions == 0) 0 else (100 * solvedQuestions) / totalQuestions

            statistics.add(ListItem.HeaderRow(StatisticsHeaderItem(StringResources.getString("game_progress"), "$gameProgress%")))

            EventSender.send(this, stateChannel, UiState.AfterInit(statistics))
        }
    }

    /**
     * Only one state exists, and it carries the complete list of rows in the order they were
     * added.
     */
    sealed class UiState {
        data class AfterInit(val statistics: List<ListItem>) : UiState()
    }
}
