/*
 * Drives one question screen of a quiz level. init loads the current question and the rest of its
 * level from the database, and the screen then calls back on answers, hints, ads and navigation.
 * Every outcome goes to the screen as a QuestionEvent through one channel, read via getUiEvents.
 * Most work runs in viewModelScope on Dispatchers.IO. State loaded by init (currentQuestion,
 * questionList, languageCode, isTutorialMode, isLastQuestion) is shared by all later calls, so
 * init must finish loading before any handler reads currentQuestion. Coins, counters and sounds go
 * through the shared managers, and solving or pausing writes the question back through
 * questionDao.
 */
package com.zalbedex.ui.questions

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SoundManager
import com.zalbedex.dataClasses.HintsDialogData
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EHint
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.enums.ETopicType
import common.ScoreCalculator
import common.Logger
import app.extensions.sendChannelEvent as sendDelayed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lanmetix.LanmeTixDirections
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Adds the question flow on top of BaseGameViewModel, which receives every constructor argument.
 * analyticsEventsManager and soundManager are also kept as fields for direct use here.
 */
class QuestionFragmentViewModel(

    private val analyticsEventsManager: AnalyticsEvents,
    application: Application,
    dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    kingimDb: KingimDatabase,
    savedStateHandle: SavedStateHandle
) : BaseGameViewModel(analyticsEventsManager, application, dataSyncManager, soundManager, kingimDb, savedStateHandle) {


    /**
     * Events the screen reacts to. Data classes carry payloads and objects are plain signals, and
     * each one is sent once through eventChannel.
     */
    sealed class QuestionEvent {
        data class ShowLoader(val shouldShow: Boolean) : QuestionEvent()

        data class InitComplete(
            val questionModel: QuestionModel,
            val topicType: ETopicType,
            val shouldShowBonusAdButton: Boolean,
            val isLastQuestionInLevelOrAllSolved: Boolean,
            val isTutorialQuestion: Boolean,
            val questionLanguageCode: String, val rewardAmount: Int
        ) : QuestionEvent()

        data class ShowFactDialog(val info: String) : QuestionEvent()
        data class ShowRewardedAd(val rewardVideoData: RewardVideoData) : QuestionEvent()
        data class OnQuestionSolved(
            val questionModel: QuestionModel,
            val languageCode: String,
            val showAdButton: Boolean,
            val isLastQuestionInLevelOrAllSolved: Boolean,
            val rewardAmount: Int
        ) : QuestionEvent()

        data class ShowHintsDialog(val args: Bundle) : QuestionEvent()
        data class UpdateMainSharedViewModel(val topicId: Int, val levelNum: Int) : QuestionEvent()
        data class NavigateToNextQuestion(val action: NavDirections) : QuestionEvent()

        object ShowTutorialComplete : QuestionEvent()
        object ShowLevelComplete : QuestionEvent()
        object ShowFinish : QuestionEvent()
        object WrongAnswer : QuestionEvent()
        object ImageZoomOut : QuestionEvent()
        object RemoveUnnecessaryLetters : QuestionEvent()
        object RevealAnswer : QuestionEvent()
        object RevealMoreOfMask : QuestionEvent()
        object RevealOneLetter : QuestionEvent()
        object ShowAdGate : QuestionEvent()
    }

    //  Data
    private var isTutorialMode: Boolean = false
    /**
     * Loaded asynchronously in init, and any read before that load finishes throws. That is why
     * onFragmentPause checks isInitialized.
     */
    private lateinit var currentQuestion: QuestionModel
    /**
     * True when no unsolved question other than the current one remains in questionList. It is set
     * by refreshLastQuestionFlag.
     */
    private var isLastQuestion: Boolean = false
    /**
     * False until a non-tutorial question is solved, so init reports false on a fresh view model.
     */
    private var showBonusAdButton: Boolean = false
    /**
     * Set when a solve triggers shouldShowInterstitialAd. While it is set, nextQuestion emits
     * ShowAdGate instead of navigating. The closed and failed ad callbacks clear it, and so does
     * an earned reward.
     */
    private var isRewardPending: Boolean = false
    private var questionList: List<QuestionModel> = listOf()
    private var languageCode: String = ""
    /**
     * Random coin amount picked on each solve, from 80 to 159 inclusive. It stays zero until the
     * first solve.
     */
    private var randomRewardAmount: Int = 0

    /**
     * A default Channel() has no buffer, so each send suspends until the screen collects it.
     * receiveAsFlow hands each event to a single collector and never replays it.
     */
    private val eventChannel = Channel<QuestionEvent>()
    private val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Each hint handler starts two independent IO coroutines, so the usage-counter update and the
     * coin deduction run in no fixed order. This one marks zoom-out as used and charges
     * EHint.IMAGE_ZOOM_OUT.rewardAmount. It then waits 500 ms before sending the UI event and the
     * decrease animation.
     */
    private fun onImageZoomOutHintClicked() {
        viewModelScope.launch(Dispatchers.IO) { hintRepository.incrementZoomOutHintCount(currentQuestion.topicId) }

        viewModelScope.launch(Dispatchers.IO) {
            currentQuestion.isZoomOutHintUsed = true
            dataSyncManager.decreaseCoinsAmount(EHint.IMAGE_ZOOM_OUT.rewardAmount)
            soundManager.playSound("coins_decrease")
            delay(500)
            sendDelayed(eventChannel, QuestionEvent.ImageZoomOut)
            sendShowCoinsAnimationEvent(EHint.IMAGE_ZOOM_OUT.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Follows the zoom-out pattern without the 500 ms wait. The used flag it sets is what
     * showHintsDialog later reports for this hint.
     */
    private fun onRemoveUnnecessaryLettersHintClicked() {
        viewModelScope.launch(Dispatchers.IO) { hintRepository.incrementRemoveUnnecessaryLettersHintCount(currentQuestion.topicId) }

        viewModelScope.launch(Dispatchers.IO) {
            currentQuestion.isRemoveUnnecessaryLettersHintUsed = true
            dataSyncManager.decreaseCoinsAmount(EHint.REMOVE_UNNECESSARY_LETTERS.rewardAmount)
            soundManager.playSound("coins_decrease")
            sendDelayed(eventChannel, QuestionEvent.RemoveUnnecessaryLetters)
            sendShowCoinsAnimationEvent(EHint.REMOVE_UNNECESSARY_LETTERS.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Sets no used flag on the question, and sends the coin animation before the RevealAnswer
     * event.
     */
    private fun onRevealAnswerHintClicked() {
        viewModelScope.launch(Dispatchers.IO) { hintRepository.incrementRevealAnswerHintCount(currentQuestion.topicId) }
        viewModelScope.launch(Dispatchers.IO) {
            dataSyncManager.decreaseCoinsAmount(EHint.REVEAL_ANSWER.rewardAmount)
            soundManager.playSound("coins_decrease")
            sendShowCoinsAnimationEvent(EHint.REVEAL_ANSWER.rewardAmount, ECountAnimAction.DECREASE)
            sendDelayed(eventChannel, QuestionEvent.RevealAnswer)
        }
    }

    /**
     * Marks the mask hint as used and, like zoom-out, waits 500 ms after the charge sound before
     * revealing.
     */
    private fun onRevealMoreOfMaskHintClicked() {
        viewModelScope.launch(Dispatchers.IO) { hintRepository.incrementRevealMoreOfThePic(currentQuestion.topicId) }

        viewModelScope.launch(Dispatchers.IO) {
            currentQuestion.isRevealMoreOfMaskHintUsed = true
            dataSyncManager.decreaseCoinsAmount(EHint.REVEAL_MORE_OF_THE_PIC.rewardAmount)
            soundManager.playSound("coins_decrease")
            delay(500)
            sendDelayed(eventChannel, QuestionEvent.RevealMoreOfMask)
            sendShowCoinsAnimationEvent(EHint.REVEAL_MORE_OF_THE_PIC.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Sends RevealOneLetter before charging coins, and sets no used flag on the question.
     */
    private fun onRevealOneLetterHintClicked() {
        viewModelScope.launch(Dispatchers.IO) { hintRepository.incrementRevealLetterHintCount(currentQuestion.topicId) }

        viewModelScope.launch(Dispatchers.IO) {
            sendDelayed(eventChannel, QuestionEvent.RevealOneLetter)
            dataSyncManager.decreaseCoinsAmount(EHint.REVEAL_ONE_LETTER.rewardAmount)
            soundManager.playSound("coins_decrease")
            sendShowCoinsAnimationEvent(EHint.REVEAL_ONE_LETTER.rewardAmount, ECountAnimAction.DECREASE)
        }
    }

    /**
     * Example: with five questions, four solved and the fifth being the current one, the filtered
     * size is 1 with a matching id, so the result is true. An empty or fully solved list also
     * gives true. It runs only from init, on the list loaded there.
     */
    private fun refreshLastQuestionFlag() {
        val filteredQuestions = questionList.filter { !it.isQuestionSolved() }

        isLastQuestion = filteredQuestions.isEmpty() || (
                filteredQuestions.size == 1 &&
                        filteredQuestions.first().questionId == currentQuestion.questionId)
    }

    /**
     * Builds the dialog arguments from the current question's three used-hint flags, always with
     * TYPE_NORMAL as the topic type. It needs currentQuestion to be loaded.
     */
    fun showHintsDialog() {
        soundManager.playSound("click")
        val hintsDialogData = HintsDialogData(
            ETopicType.TYPE_NORMAL,
            currentQuestion.questionImageType,
            currentQuestion.isZoomOutHintUsed,
            currentQuestion.isRevealMoreOfMaskHintUsed,
            currentQuestion.isRemoveUnnecessaryLettersHintUsed
        )

        val args = bundleOf(
            "hintsDialogData" to hintsDialogData,
        )

        viewModelScope.sendDelayed(eventChannel, QuestionEvent.ShowHintsDialog(args))
    }

    /**
     * Clearing the pending flag first lets nextQuestion navigate instead of emitting ShowAdGate
     * again.
     */
    fun onRewardedAdClosed() {
        isRewardPending = false
        nextQuestion()
    }

    /**
     * A failed ad unblocks navigation the same way a closed one does.
     */
    fun onRewardedAdFailed() {
        isRewardPending = false
        nextQuestion()
    }

    /**
     * Starts two concurrent IO coroutines with no fixed order between them. The first handles
     * sounds, counters, bonus coins, analytics and the solved event. The second records the time,
     * marks status 2 and saves.
     */
    fun onQuestionSolved(shouldAwardBonus: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            soundManager.playSound("correct_1_new")

            if (isTutorialMode) soundManager.playSound("achievement")

            dataSyncManager.incrementSolvedQuestionsCounter()
            dataSyncManager.incrementAdSolvedQuestionsCounter()
            showBonusAdButton = !isTutorialMode

            // Holds the next nextQuestion call behind ShowAdGate until an ad callback clears the
            // flag.
            if (dataSyncManager.shouldShowInterstitialAd()) isRewardPending = true

            // The bonus comes from the image type and the number of tap points on the question,
            // and is then credited and animated.
            if (shouldAwardBonus) {
                val bonus = ScoreCalculator.calculateBonus(
                    currentQuestion.questionImageType,
                    currentQuestion.tapPoints.size
                )

                dataSyncManager.increaseCoinsAmount(bonus)
                sendShowCoinsAnimationEvent(bonus, ECountAnimAction.INCREASE)
            }

            analyticsEventsManager.logQuestionSolved(topicId)

            // The upper bound of nextInt is exclusive, so the amount falls in 80..159.
            randomRewardAmount = Random.nextInt(80, 160)

            sendDelayed(
                eventChannel,
                QuestionEvent.OnQuestionSolved(
                    currentQuestion, languageCode, showBonusAdButton,
                    isLastQuestion, randomRewardAmount
                )
            )

            // The fact dialog opens automatically only in tutorial mode when fact text exists.
            // Otherwise onFactInfoClicked shows it on request. It is sent with 500L as the extra
            // argument, after the solved event.
            if (currentQuestion.factTxt.isNotEmpty() && isTutorialMode) {
                sendDelayed(eventChannel, QuestionEvent.ShowFactDialog(currentQuestion.factTxt), 500L)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Counts whole seconds since startTime, truncated: 95,400 ms gives 95.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
            currentQuestion.addTime(seconds)
            // Status 2 marks the question solved. nextQuestion skips such questions, and
            // onFragmentPause stops adding time to them.
            currentQuestion.status = 2
            questionDao.update(currentQuestion)
            sendDelayed(eventChannel, QuestionEvent.UpdateMainSharedViewModel(topicId, questionArgs.levelNum))
        }
    }

    /**
     * Wraps the given bonus in a BONUS rewarded-ad request tagged question_bonus.
     */
    fun onBonusAdRequested(bonus: Int) {
        viewModelScope.sendDelayed(
            eventChannel,
            QuestionEvent.ShowRewardedAd(
                RewardVideoData(
                    ERewardedAdType.BONUS,
                    bonus,
                    "question_bonus"
                )
            )
        )
    }

    /**
     * On the last question this ends with ShowFinish. Otherwise nextQuestion applies its tutorial
     * and ad-gate checks.
     */
    fun onNextQuestionClicked() {
        if (isLastQuestion) {
            viewModelScope.sendDelayed(eventChannel, QuestionEvent.ShowFinish)
        } else {
            nextQuestion()
        }
    }

    fun onWrongAnswer() {
        soundManager.playSound("wrong")
        viewModelScope.sendDelayed(eventChannel, QuestionEvent.WrongAnswer)
    }

    /**
     * Shows the loader, then loads the question and its level. It derives the language and
     * tutorial state, hides the loader and reports InitComplete.
     */
    fun init() {
        Logger.logMessage(QuestionFragmentViewModel::class.java.simpleName + "-> init")

        viewModelScope.launch(Dispatchers.IO) {

            sendDelayed(eventChannel, QuestionEvent.ShowLoader(true))

            val dataToken = dataSyncToken
            // The question must exist for this token, topic, level and id, because a null result
            // makes !! throw inside the coroutine.
            currentQuestion = questionDao.getQuestionByTopicLevelAndId(
                dataToken, topicId, questionArgs.levelNum,
                questionArgs.questionId
            )!!

            // Falls back to the English code when the answer map has no non-empty text for
            // dataSyncName.
            languageCode = if (currentQuestion.answerTxtMap[dataSyncName].isNullOrEmpty()) {
                ELanguage.EN.code
            } else dataSyncName

            questionList =
                questionDao.getQuestionsByTopicAndLevel(dataToken, currentQuestion.topicId, currentQuestion.levelNum).toList()


            // Tutorial mode means question id 1 during the first session, when the session count
            // is 0.
            isTutorialMode = (currentQuestion.questionId == 1 && dataSyncManager.getSessionCount() == 0)
            refreshLastQuestionFlag()

            sendDelayed(eventChannel, QuestionEvent.ShowLoader(false))
            // showBonusAdButton and randomRewardAmount still hold their initial false and 0 here,
            // unless a question was already solved in this view model.
            sendDelayed(
                eventChannel,
                QuestionEvent.InitComplete(
                    currentQuestion, gameMode, showBonusAdButton, isLastQuestion,
                    isTutorialMode, languageCode, randomRewardAmount
                )
            )

            onInitialized()
        }
    }

    /**
     * Without an earned reward nothing changes here. In that case the closed and failed callbacks
     * are the ones that clear the pending flag.
     */
    fun onRewardedAdResult(didEarnReward: Boolean, rewardAmount: Int) {
        if (didEarnReward) {
            isRewardPending = false
            sendShowCoinsAnimationEvent(rewardAmount, ECountAnimAction.INCREASE)
            if (isLastQuestion) {
                viewModelScope.sendDelayed(eventChannel, QuestionEvent.ShowLevelComplete)
            } else {
                nextQuestion()
            }
        }
    }

    /**
     * Does nothing until init has loaded the question. Solved questions already got their time in
     * onQuestionSolved, so only unsolved ones add elapsed time. The question is saved either way.
     */
    fun onFragmentPause() {
        if (::currentQuestion.isInitialized) {
            viewModelScope.launch(Dispatchers.IO) {
                if (currentQuestion.status != 2) {
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
                    currentQuestion.addTime(seconds)
                }
                questionDao.update(currentQuestion)
            }
        }
    }

    /**
     * Checks in this order: tutorial ends with ShowTutorialComplete, a pending ad shows
     * ShowAdGate, and an empty list ends the level. Otherwise it searches for the next unsolved
     * question and emits navigation to it.
     */
    private fun nextQuestion() {
        viewModelScope.launch(Dispatchers.IO) {
            if (isTutorialMode) {
                sendDelayed(eventChannel, QuestionEvent.ShowTutorialComplete)
                return@launch
            }

            if (isRewardPending) {
                sendDelayed(eventChannel, QuestionEvent.ShowAdGate)
                return@launch
            }

            if (questionList.isEmpty()) {
                sendDelayed(eventChannel, QuestionEvent.ShowLevelComplete)
                return@launch
            }

            // questionNum is 1-based, since it is set to nextIndex + 1 below. Used as an index, it
            // therefore starts at the question after the current one. With 5 questions and
            // questionNum 5, index 5 wraps to 0.
            var nextIndex = questionArgs.questionNum

            if (nextIndex >= questionList.size) nextIndex = 0

            // avoiding solved questions, including the current one once it is solved
            var checkedCount = 0
            // questionList was loaded in init, before the current question was solved, so its
            // entry there may still look unsolved. The id check skips it once currentQuestion has
            // status 2.
            while (questionList[nextIndex].status == 2 ||
                (currentQuestion.status == 2 && questionList[nextIndex].questionId == currentQuestion.questionId)
            ) {
                nextIndex += 1
                if (nextIndex >= questionList.size) nextIndex = 0
                checkedCount += 1
                // After size steps every index has been seen without finding an unsolved one. With
                // 3 questions all solved, three steps end the level.
                if (checkedCount >= questionList.size) {
                    sendDelayed(eventChannel, QuestionEvent.ShowLevelComplete)
                    return@launch
                }
            }

            val model = questionList[nextIndex]

            // Carries the new id and 1-based position, so the next screen's nextQuestion continues
            // from there.
            val questionsArgs = questionArgs.copy(questionId = model.questionId, questionNum = nextIndex + 1)

            val action = LanmeTixDirections.toNextQuestion(questionsArgs)

            sendDelayed(eventChannel, QuestionEvent.NavigateToNextQuestion(action))
        }
    }

    /**
     * The cost is eHint.rewardAmount. With too few coins, such as 30 against a cost of 50, it
     * calls resetSpinTheWheel and charges nothing. A solved question ignores hints. Otherwise the
     * matching handler charges and reveals.
     */
    fun onHintClicked(eHint: EHint) {
        viewModelScope.launch(Dispatchers.IO) {
            soundManager.playSound("click")

            val coins = dataSyncManager.getCoinsCount()

            if (coins < eHint.rewardAmount) {
                resetSpinTheWheel()
                return@launch
            } else if (currentQuestion.isQuestionSolved()) return@launch


            soundManager.playSound("hint")

            when (eHint) {
                EHint.REVEAL_ONE_LETTER -> onRevealOneLetterHintClicked()
                EHint.IMAGE_ZOOM_OUT -> onImageZoomOutHintClicked()
                EHint.REVEAL_MORE_OF_THE_PIC -> onRevealMoreOfMaskHintClicked()
                EHint.REMOVE_UNNECESSARY_LETTERS -> onRemoveUnnecessaryLettersHintClicked()
                EHint.REVEAL_ANSWER -> onRevealAnswerHintClicked()
                else -> {}
            }
        }
    }

    /**
     * Reads currentQuestion, so init must already have loaded it.
     */
    fun onFactInfoClicked() {
        viewModelScope.sendDelayed(eventChannel, QuestionEvent.ShowFactDialog(currentQuestion.factTxt))
    }

    /**
     * Leaving mid-level reuses the level-complete event.
     */
    fun onExitRequested() {
        viewModelScope.sendDelayed(eventChannel, QuestionEvent.ShowLevelComplete)
    }

    fun onContinueClicked() {
        nextQuestion()
    }

    /**
     * Returns the single flow over eventChannel. If it is collected twice, events are split
     * between the collectors.
     */
    fun getUiEvents(): Flow<QuestionEvent> {
        return eventFlow
    }

    /**
     * A pending ad sends ShowAdGate first but does not stop the exit event that follows:
     * ShowTutorialComplete in tutorial mode, ShowLevelComplete otherwise.
     */
    fun onBackPress() {
        viewModelScope.launch(Dispatchers.IO) {

            if (isRewardPending) sendDelayed(eventChannel, QuestionEvent.ShowAdGate)

            if (isTutorialMode) {
                sendDelayed(eventChannel, QuestionEvent.ShowTutorialComplete)
            } else {
                sendDelayed(eventChannel, QuestionEvent.ShowLevelComplete)
            }
        }
    }
}
