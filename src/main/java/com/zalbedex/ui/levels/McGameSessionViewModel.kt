/*
 * Runs one multiple-choice level session. initGameData resets the session values in
 * SavedStateHandle, loads and shuffles the level's questions, builds each question's answer
 * choices, and keeps the list in memory along with its ids in saved state. Every question read
 * goes through getQuestionModels, which rebuilds the list from the saved ids in their saved order
 * when memory is empty. The topic, level, index, score and reward values live only in
 * SavedStateHandle, so their getters return defaults until initGameData has run. onLevelFinished
 * grants coins only when the new score beats the previous one.
 */
package com.zalbedex.ui.levels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalbedex.base.BaseViewModel
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import app.db.question.LevelDao
import app.db.question.QuestionDao as QuestionRepository
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.util2.AppLogger
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.ImagesManager
import app.extensions.percentOf

/**
 * dataSyncManager is passed to BaseViewModel, and this class uses it through the base class for
 * the sync token, the remote config string and coin updates.
 */
class McGameSessionViewModel(
    dataSyncManager: DataSyncManager,
    private var analyticsEventsManager: AnalyticsTracker,
    private var imagesManager: ImagesManager,
    private val savedStateHandle: SavedStateHandle,
    kingimDb: KingimDatabase
) :
    BaseViewModel(dataSyncManager) {

    /**
     * The level DAO comes from topicDao(). Here it records level start times, finished levels and
     * topic progress counts.
     */
    private val levelDao: LevelDao = kingimDb.topicDao()
    private val questionRepository: QuestionRepository = kingimDb.questionDao()

    // questions holds the current level's questions,
    // their ids are saved to SavedStateHandle to survive process death
    private var questions: List<QuestionModel> = mutableListOf()

    /**
     * Reads saved state on every access and is null until storeQuestions has run.
     */
    private val questionsIds: List<Int>?
        get() = savedStateHandle.get<List<Int>>(KEY_QUESTION_IDS)

    /**
     * Returns the in-memory list when it is non-empty. Otherwise it blocks the calling thread on
     * IO while it reloads questions by saved id, rebuilds their answer choices and stores them
     * again.
     */
    private fun getQuestionModels(): List<QuestionModel> {
        if (questions.isNullOrEmpty()) {
            val questionsIds = questionsIds ?: listOf()
            AppLogger.log("${McGameSessionViewModel::class.java.simpleName}-> Making questions after process death")
            runBlocking(Dispatchers.IO) {
                val dbQuestions = questionRepository.getQuestionsByIds(
                    syncToken,
                    topicId,
                    questionsIds
                )
                // restore the saved order of the questions
                val order = questionsIds.withIndex().associate { it.value to it.index }
                // Restores the saved order through the index map. For example, saved ids [7, 3, 9]
                // give {7:0, 3:1, 9:2}, so rows read as 3, 7, 9 come back as 7, 3, 9. A row whose
                // id has no index gets a null key and sorts first.
                val sortedQuestions =
                    dbQuestions.toMutableList().sortedWith(
                        compareBy(nullsFirst(naturalOrder())) { order[it.questionId] }
                    )

                // Answer choices are not saved, so they are built again here. In "randomly" mode
                // the distractors can differ from those shown before.
                setCurrentMcAnswersForAllQuestions(sortedQuestions)
                storeQuestions(sortedQuestions)
                questions = sortedQuestions
            }
        }
        return questions
    }

    /**
     * Calling this can trigger the blocking rebuild in getQuestionModels.
     */
    fun getQuestionCount() = getQuestionModels().size

    val topicId: Int // keeps mcTopic
        get() {
            // Falls back to 1 when no topic has been saved yet, as with levelNum below.
            return savedStateHandle[KEY_TOPIC_ID] ?: 1
        }

    private fun setTopicId(topicId: Int) {
        savedStateHandle[KEY_TOPIC_ID] = topicId
    }

    val levelNum: Int
        get() {
            return savedStateHandle[KEY_LEVEL_NUM] ?: 1
        }

    private fun setLevelNum(levelNum: Int) {
        this.savedStateHandle[KEY_LEVEL_NUM] = levelNum
    }

    val currentQuestionIndex: Int
        get() {
            return savedStateHandle[KEY_CURRENT_QUESTION_INDEX] ?: 0
        }

    private fun setCurrentQuestionIndex(index: Int) {
        savedStateHandle[KEY_CURRENT_QUESTION_INDEX] = index
    }

    val levelScore: Int
        get() {
            return savedStateHandle[KEY_LEVEL_SCORE] ?: 0
        }

    private fun setLevelScore(score: Int) {
        savedStateHandle[KEY_LEVEL_SCORE] = score
    }

    val startScore: Int
        get() {
            return savedStateHandle[KEY_START_SCORE] ?: 0
        }

    private fun setStartScore(score: Int) {
        savedStateHandle[KEY_START_SCORE] = score
    }

    val rewardAmount: Int
        get() {
            return savedStateHandle[KEY_REWARD_AMOUNT] ?: 0
        }

    private fun setRewardAmount(amount: Int) {
        savedStateHandle[KEY_REWARD_AMOUNT] = amount
    }

    private fun setQuestionIds(questionsIds: List<Int>) {
        savedStateHandle[KEY_QUESTION_IDS] = questionsIds
    }

    fun getCurrentQuestion(): QuestionModel {
        val questions = getQuestionModels()
        // An index past the end is clamped to the last question, so index 5 with 5 questions
        // returns questions[4]. At least one question is required, because with none the clamped
        // index is -1.
        return if (currentQuestionIndex >= questions.size) {
            questions[getQuestionCount() - 1]
        } else {
            questions[currentQuestionIndex]
        }
    }

    fun getProgressPercent(): Int {
        AppLogger.log("McGameSessionViewModel-> : ")
        // Multiplies the per-question share by the score. With 10 questions and a score of 7, this
        // gives 10 × 7 = 70.
        return (100f / getQuestionCount() * levelScore).toInt()
    }

    fun nextQuestion() {
        // No upper bound is applied here. getCurrentQuestion clamps an index that runs past the
        // end.
        setCurrentQuestionIndex(currentQuestionIndex + 1)
    }

    fun addScorePoint() {
        setLevelScore(levelScore + 1)
        AppLogger.log("McGameSessionViewModel-> : ")
    }

    fun isLastQuestion(): Boolean {
        // This is an equality test, so it turns false again once the index moves past the last
        // question.
        return currentQuestionIndex == getQuestionCount() - 1
    }

    fun onLevelFinished(previousScore: Int) {
        // Blocks the caller until the flag, coins and reward are set. The database save is
        // launched separately and is not awaited.
        runBlocking {
            setLevelFinished(true)
            // add coins if user got better score than before
            if (levelScore > previousScore) {
                // save level as finished with its score:
                viewModelScope.launch(Dispatchers.IO) {
                    levelDao.saveLevelFinished(
                        syncToken,
                        topicId, levelNum, levelScore
                    )
                }
                // Worked example: previous score 3, new score 8 of 8 questions. That gives (8 − 3)
                // × 4 = 20, and percentOf gives 100, so 50 is added for a reward of 70.
                var reward = (levelScore - previousScore) * 4
                if (percentOf(levelScore, getQuestionCount()) == 100) {
                    reward += 50
                }
                dataSyncManager.increaseCoinsAmount(reward)
                analyticsEventsManager.logEarnVirtualCurrency(
                    currencyType = "level_mc_finished",
                    amount = reward
                )
                // save rewardAmount amount (do not lose it after process death)
                setRewardAmount(reward)
            }
        }
    }

    private fun setLevelFinished(isFinished: Boolean) {
        savedStateHandle[KEY_IS_LEVEL_FINISHED] = isFinished
    }

    /**
     * This is a cold flow, so every collection resets the session and reloads it. On success it
     * emits Loading(true), Loading(false), Ready. Any exception upstream leads to Loading(false)
     * and Failed instead.
     */
    fun initGameData(
        topicId: Int,
        level: Int
    ): Flow<GameState> = flow {
        // Because of flowOn(Dispatchers.IO) below, the database calls in this block run on IO.
        emit(GameState.Loading(true))

        setTopicId(topicId)
        setLevelNum(level)
        setLevelScore(0)
        setRewardAmount(0)
        setCurrentQuestionIndex(0)
        // The start score is the topic's progress count before this level runs. A null count is
        // stored as 0.
        val startScore = levelDao.countProgressInTopic(syncToken, topicId)
        setStartScore(startScore ?: 0)
        setLevelFinished(false)
        // Level questions are reset before they are read back, so the fetch below sees their reset
        // state.
        questionRepository.resetLevelQuestions(syncToken, topicId, level)
        levelDao.saveLevelStartTime(syncToken, topicId, level, System.currentTimeMillis())

        val questions = questionRepository.getQuestionsForLevel(
            syncToken, topicId, level
        ).toMutableList()
        // The shuffled order is what storeQuestions saves, and later rebuilds reproduce this same
        // order.
        questions.shuffle() // shuffle question order

        setCurrentMcAnswersForAllQuestions(questions)
        storeQuestions(questions)
        // Must follow storeQuestions, so that getQuestionModels returns the new list instead of
        // rebuilding it.
        notifyLevelMcStarted(topicId, level)

        emit(GameState.Loading(false))
        emit(GameState.Ready)
    }.catch {
        AppLogger.log(
            this::class.java.simpleName + "-> initGameData: TRY/CATCH ERROR " + it.message,
            true
        )
        analyticsEventsManager.logBug("initMcGameDataFailure")
        emit(GameState.Loading(false))
        emit(GameState.Failed)
    }.flowOn(Dispatchers.IO)

    /***********************
     * QUESTIONS & ANSWERS *
     ***********************/

    private suspend fun setCurrentMcAnswersForAllQuestions(questions: List<QuestionModel>) {
        // The remote config string picks the mode. Any value other than the two below leaves the
        // answer choices untouched.
        when (dataSyncManager.getRemoteConfigString()) {
            "by_us" -> {
                for (q in questions) {
                    q.setAndShuffleCurrentMcAnswers(q.mcAnswers)
                }
            }
            "randomly" -> {
                // Loads every question once per call, as the pool for distractor answers.
                val allQuestions = questionRepository.getAllQuestions(syncToken)
                for (question in questions) {
                    val otherAnswers = mutableListOf(question.getCorrectAnswerTxt())
                    // correct answer plus 3 distinct answers taken from random questions
                    var answersLimitHit = 1
                    // A repeated text is skipped and not counted, so the loop needs at least four
                    // distinct correct answers in allQuestions to finish. An empty pool makes
                    // Random.nextInt throw.
                    while (answersLimitHit <= 3) {
                        val randomIndex = Random.nextInt(allQuestions.size)
                        val someQuestion = allQuestions[randomIndex]
                        val randomAnswer = someQuestion.mcAnswers[someQuestion.correctAnswerIndex]
                        if (!otherAnswers.contains(randomAnswer)) {
                            otherAnswers.add(randomAnswer)
                            answersLimitHit++
                        }
                    }
                    question.setAndShuffleCurrentMcAnswers(otherAnswers)
                }
            }
        }
    }

    /**
     * Ids are saved in list order, and getQuestionModels relies on that order to restore the list.
     */
    private fun storeQuestions(questions: List<QuestionModel>) {
        this.questions = questions
        val questionsIds = mutableListOf<Int>()
        for (pm in questions) {
            questionsIds.add(pm.questionId)
        }
        setQuestionIds(questionsIds) // save also questionsIds in case of process death
    }

    /**
     * Collectors see Loading(true) first, then Loading(false), then Ready or Failed.
     */
    sealed class GameState {
        data class Loading(val isLoading: Boolean) : GameState()
        object Ready : GameState()
        object Failed : GameState()
    }

    private fun notifyLevelMcStarted(topicId: Int, levelNum: Int) {
        // send questions to images manager:
        imagesManager.onLevelMcStarted(getQuestionModels(), topicId, levelNum)
    }

    /**
     * Keys for the values kept in SavedStateHandle, so they survive process death. This class
     * writes KEY_IS_LEVEL_FINISHED but never reads it.
     */
    companion object {
        const val KEY_TOPIC_ID = "topicId"
        const val KEY_LEVEL_NUM = "levelNum"
        const val KEY_CURRENT_QUESTION_INDEX = "currentQuestionIndex"
        const val KEY_QUESTION_IDS = "questionsIds"
        const val KEY_LEVEL_SCORE = "levelScore"
        const val KEY_START_SCORE = "startScore"
        const val KEY_IS_LEVEL_FINISHED = "isLevelFinished"
        const val KEY_REWARD_AMOUNT = "rewardAmount"
    }

}
