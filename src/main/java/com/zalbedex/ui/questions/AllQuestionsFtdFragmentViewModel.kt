/*
 * Backs a screen listing a topic's questions. init() reads them from the question DAO, keeps them
 * in memory and emits a list built for the current filter. The filter methods rebuild that list
 * from the same cached questions without reading again. Every result reaches the view as a
 * ViewState sent through one channel, which the view collects from eventFlow. Tapping a question
 * opens a retry dialog, navigates, shows a rewarded video or spends coins, and the dialog and ad
 * callbacks finish those flows using the question kept in retryQuestion or tutorialQuestion.
 */
package com.zalbedex.ui.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.dataClasses.QuestionFtdHeaderItem
import com.zalbedex.dataClasses.QuestionFtdRowItem
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.EAllQuestionDisplayStatus
import com.zalbedex.enums.ECountAnimAction
import com.zalbedex.enums.EQuestionUnlockType
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.sendChannelEvent as sendEvent
import app.ext.EventSender.send as sendEvent
import javax.inject.Inject
import items.ListItem
import app.managers.DataSyncManager
import app.managers.SoundManager
import lanmetix.AllQuestionsFtdNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import helpers.StringResources

@HiltViewModel
class AllQuestionsFtdFragmentViewModel @Inject constructor(
  kingimDb: KingimDatabase,
  dataSyncManager: DataSyncManager,
  private val soundManager: SoundManager,
  private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(dataSyncManager) {

  /**
   * Field-injected rather than passed to the constructor; it is only read when a video-locked
   * question is tapped.
   */
  @Inject
  lateinit var adsManager: AdsManager

  private val questionRepository = kingimDb.questionDao()
  /**
   * Created with the default capacity, so each send suspends until the collector of eventFlow
   * takes the event, and receiveAsFlow hands each event to one collector only.
   */
  private val events = Channel<ViewState>()
  val eventFlow = events.receiveAsFlow()

  /**
   * Filled by init() and reused by every filter change; it stays empty until init's read finishes.
   */
  private var questions: List<QuestionModel> = emptyList()
  private var displayStatus: EAllQuestionDisplayStatus = EAllQuestionDisplayStatus.UNSOLVED
  /**
   * Remembers the tapped question between showRetryDialog and the dialog's result.
   */
  private var retryQuestion: QuestionModel? = null
  /**
   * Holds the question whose rewarded video is playing, so onUnlockQuestionRewardedAdClosed knows
   * which one to credit.
   */
  private var tutorialQuestion: QuestionModel? = null

  /**
   * Falls back to a default QuestionArgs when the navigation argument is missing; the topic
   * getters below read it again on each access.
   */
  fun getQuestionArgs() = savedStateHandle.get<QuestionArgs>("questionArgs") ?: QuestionArgs()

  val topicId get() = getQuestionArgs().topicId
  val topicTitle get() = getQuestionArgs().topicTitle
  val topicType get() = getQuestionArgs().topicType

  /**
   * Filters, orders and adds headers to the cached questions for displayStatus. For UNSOLVED with
   * statuses [1, 3, 2, 3], the 2 is dropped and two status-3 rows are counted. Sorting gives [3,
   * 3, 1], "to_continue" goes to index 0, and with the count raised to 3, "to_play" goes to index
   * 3: header, row, row, header, row. With no status-3 rows, "to_play" is inserted at index 0. ALL
   * applies no filter, sort or header.
   */
  private fun buildListItems(): List<ListItem> {
    val items = mutableListOf<ListItem>()

    val toDisplay = questions.toMutableList()
    var unfinishedHeaderPosition = 0

    when (displayStatus) {
      EAllQuestionDisplayStatus.UNSOLVED -> {
        toDisplay.removeAll { it.status == 2 }

        toDisplay.forEach {
          if (it.status == 3) {
            unfinishedHeaderPosition++
          }
        }

        if (toDisplay.size > 1) {
          // Descending status puts the status-3 rows ahead of the status-1 rows, matching the
          // header positions computed below.
          toDisplay.sortWith(StatusComparator())
        }
      }
      EAllQuestionDisplayStatus.WON -> {
        // WON keeps only rows whose status is neither 1 nor 3.
        toDisplay.removeAll { it.status == 1 || it.status == 3 }
      }
      else -> {
      }
    }

    toDisplay.forEach {
      val imagePath = dataSyncManager.getQuestionImagePath(it.folder, it.image)
      items.add(ListItem.QuestionRowListItem(QuestionFtdRowItem(it, imagePath)))
    }

    if (displayStatus == EAllQuestionDisplayStatus.UNSOLVED) {
      if (unfinishedHeaderPosition > 0) {
        items.add(0, ListItem.FtdHeaderListItem(QuestionFtdHeaderItem(StringResources.getString("to_continue"))))
      }

      val finished = unfinishedHeaderPosition != 0
      if (finished) {
        // Steps past the "to_continue" header inserted at index 0, so "to_play" lands right after
        // the last counted row.
        unfinishedHeaderPosition += 1
      }

      items.add(unfinishedHeaderPosition, ListItem.FtdHeaderListItem(QuestionFtdHeaderItem(StringResources.getString("to_play"))))
    }

    return items
  }

  /**
   * Builds arguments from the current topic plus the tapped question's id and hands the navigation
   * to the view as an event.
   */
  private fun navigateToQuestion(model: QuestionModel) {
    val args = QuestionArgs(topicId, topicType, topicTitle, questionId = model.questionId)
    val action = AllQuestionsFtdNavigation.actionToQuestion(args)
    viewModelScope.sendEvent(events, ViewState.NavigateToQuestion(action))
  }

  private fun showRetryDialog(questionModel: QuestionModel) {
    this.retryQuestion = questionModel
    viewModelScope.sendEvent(events, ViewState.ShowRetryDialogState)
  }

  /**
   * Resets the stored question's progress in place and writes it back before navigating, so the
   * question screen reads the reset row; nothing happens if no question was stored.
   */
  private fun onRetryQuestionFtdClicked() {
    retryQuestion?.let {
      viewModelScope.launch(Dispatchers.IO) {
        it.apply {
          status = 3
          resetFtdPoints()
          solvingTime = 0
          ftdHintsCount = 0
          ftdStrikesCount = 0
        }

        questionRepository.update(it)
        navigateToQuestion(it)
      }
    }
  }

  /**
   * True only for a session count of zero.
   */
  private suspend fun shouldShowTutorial(): Boolean {
    val sessionCount = dataSyncManager.getSessionCount()
    return sessionCount == 0
  }

  fun onAlertDialogResult(dialogType: EAlertDialogType) {
    if (dialogType == EAlertDialogType.RETRY_QUESTION_FTD) {
      onRetryQuestionFtdClicked()
    }
  }
  /**
   * Each filter method returns early when its filter is already active, so a repeated tap neither
   * plays the click sound nor rebuilds the list.
   */
  fun showAllQuestions() {
    if (displayStatus == EAllQuestionDisplayStatus.ALL) {
      return
    }

    soundManager.playSound("click")
    displayStatus = EAllQuestionDisplayStatus.ALL
    updateDataAfterFilter()
  }

  fun showUnsolvedQuestions() {
    if (displayStatus == EAllQuestionDisplayStatus.UNSOLVED) {
      return
    }

    soundManager.playSound("click")
    displayStatus = EAllQuestionDisplayStatus.UNSOLVED
    updateDataAfterFilter()
  }

  fun showWonQuestions() {
    if (displayStatus == EAllQuestionDisplayStatus.WON) {
      return
    }

    soundManager.playSound("click")
    displayStatus = EAllQuestionDisplayStatus.WON
    updateDataAfterFilter()
  }

  /**
   * Checks run in order. A status-2 question opens the retry dialog even if it is also locked, an
   * unlocked one navigates, and only locked ones reach the unlock types.
   */
  fun onQuestionClicked(questionModel: QuestionModel) {
    soundManager.playSound("click")

    viewModelScope.launch(Dispatchers.IO) {
      // The question was solved before - offer a retry
      if (questionModel.status == 2) {
        showRetryDialog(questionModel)
        return@launch
      }

      // Question is unlocked
      if (!questionModel.isQuestionFtdLocked()) {
        navigateToQuestion(questionModel)
        return@launch
      }

      // This question requires watching a rewarded video ad to continue
      if (questionModel.getQuestionUnlockType() == EQuestionUnlockType.VIDEO) {
        // The rewarded video is started on the main thread, and the question is stored first so
        // the ad-closed callback can find it.
        withContext(Dispatchers.Main) {
          // Show rewarded video; onUnlockQuestionRewardedAdClosed() handles the result
          tutorialQuestion = questionModel

          adsManager.showRewardedVideo(
            RewardVideoData(ERewardedAdType.UNLOCK_QUESTION, 0, "unlock_question")
          )
        }

        return@launch
      }

      // This question is locked and requires some amount of coins to be unlocked
      if (questionModel.getQuestionUnlockType() == EQuestionUnlockType.COINS) {
        // For example, with a price of 50 and a balance of 60, 50 coins are taken and the question
        // is unlocked in the database and opened. With a balance of 40, nothing is spent and
        // resetSpinTheWheel() is called.
        val requiredCoinAmount = questionModel.unlockTypeData.toInt()
        // The value from getLevelProgress() is the balance compared against the price.
        val userCoinsAmount = dataSyncManager.getLevelProgress()

        // Check if the user has enough coins
        if (userCoinsAmount >= requiredCoinAmount) {
          soundManager.playSound("coins_decrease")
          dataSyncManager.decreaseCoinsAmount(requiredCoinAmount)
          sendShowCoinsAnimationEvent(requiredCoinAmount, ECountAnimAction.DECREASE)

          questionRepository.unlockQuestionWithCoins(
            dataSyncToken,
            topicId,
            questionModel.questionId
          )

          navigateToQuestion(questionModel)
        } else {
          resetSpinTheWheel()
        }

        return@launch
      }

      // Unlocked with IAP
      if (questionModel.getQuestionUnlockType() == EQuestionUnlockType.IAP) {
        // IAP-locked questions stay locked and no event is sent.
        return@launch
      }
    }
  }

  /**
   * Runs when the unlock video closes; an unrewarded close changes nothing.
   */
  fun onUnlockQuestionRewardedAdClosed(isRewarded: Boolean) {
    if (!isRewarded) {
      return
    }

    tutorialQuestion?.let { it ->
      viewModelScope.launch(Dispatchers.IO) {
        // Incremented on the stored model, so further videos for the same question keep counting
        // from it.
        it.unlockRewardedCounter++

        // Update unlock rewarded ads counter in database
        questionRepository.updateRewardedUnlockCounter(
          dataSyncToken,
          topicId,
          it.questionId,
          it.unlockRewardedCounter
        )

        // Has the user watched enough rewarded videos to unlock this question?
        // if yes, navigate to question otherwise, update the UI for the button
        if (it.unlockRewardedCounter >= it.unlockTypeData.toInt()) {
          // With unlockTypeData "3" and a counter at 2 before this video, the count reaches 3 and
          // the question opens. From 0, it reaches 1 and only the row is refreshed.
          navigateToQuestion(it)
        } else {
          val imageUrl = dataSyncManager.getQuestionImagePath(it.folder, it.image)
          sendEvent(events, ViewState.UpdateQuestionInRecycler(it, imageUrl))
        }
      }
    }
  }

  /**
   * Rebuilds from the cached questions rather than the database and sends the list before the
   * filter state. The tutorial event follows when the session count is zero.
   */
  private fun updateDataAfterFilter() {
    viewModelScope.launch(Dispatchers.IO) {
      val data = buildListItems()
      sendEvent(events, ViewState.InitRecycler(data))
      sendEvent(events, ViewState.InitFilters(displayStatus))

      if (shouldShowTutorial()) {
        sendEvent(events, ViewState.ShowTutorialState)
      }
    }
  }

  fun showTutorial() {
    viewModelScope.sendEvent(events, ViewState.ShowTutorialState)
  }

  /**
   * Loads the topic's questions and reports the list, the tutorial flag and the active filter
   * together in one InitComplete.
   */
  fun init() {
    viewModelScope.launch(Dispatchers.IO) {
      // A loading placeholder is shown until the topic's questions are read. It is sent here, not
      // launched, so it always reaches the list before the questions do.
      events.send(ViewState.InitRecycler(listOf(ListItem.LoadingListItem(LoadingStateItem()))))

      // Load and show data
      questions = questionRepository.getTopicQuestions(dataSyncToken, topicId)
      val data = buildListItems()

      val shouldShowTutorial = shouldShowTutorial()

      sendEvent(
        events,
        ViewState.InitComplete(
          data,
          shouldShowTutorial,
          displayStatus,
        )
      )
    }
  }

  /**
   * Equal statuses compare as 0, and Kotlin's sortWith is stable, so such rows keep their loaded
   * order.
   */
  private class StatusComparator : Comparator<QuestionModel> {
    // Orders questions by status, highest first.
    override fun compare(p0: QuestionModel, p1: QuestionModel): Int {
      return p1.status.compareTo(p0.status)
    }
  }

  /**
   * Every event the view receives through eventFlow. The objects carry no data, while the data
   * classes carry what the view needs to render or navigate.
   */
  sealed class ViewState {
    object ShowRetryDialogState : ViewState()
    object ShowTutorialState : ViewState()

    data class NavigateToQuestion(val action: NavDirections) : ViewState()
    data class UpdateQuestionInRecycler(val questionModel: QuestionModel, val imageUrl: String) : ViewState()
    data class InitRecycler(val data: List<ListItem>) : ViewState()
    data class InitFilters(val allQuestionsDisplayStatus: EAllQuestionDisplayStatus) : ViewState()
    data class InitComplete(
        val data: List<ListItem>,
        val shouldShowTutorial: Boolean,
        val allQuestionsDisplayStatus: EAllQuestionDisplayStatus
    ) : ViewState()
  }
}
