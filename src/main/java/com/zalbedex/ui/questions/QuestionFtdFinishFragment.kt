/*
 * Shows the result screen after a question is finished: solving time, strike count, a medal and a
 * row of action buttons. The view model drives the screen through a uiState flow, which is
 * collected while the view is resumed. The fragment passes button taps, the closing of a bonus
 * rewarded ad and back presses back to the view model. Back handling depends on consumeBack, which
 * the view model can turn off so that a later back press gets the default behaviour.
 */
package com.zalbedex.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalbedex.customViews.SolvedBtnsLayout
import com.zalbedex.dataClasses.HeaderItem
import app.databinding.FragmentQuestionFtdFinishBinding
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.whatisit.R
import extensions.animateScale
import app.ext.navigateSafeDirections
import app.util2.DeviceInfo
import kotlinx.coroutines.launch
import lanmetix.QuestionFtdFinishFragmentBase

class QuestionFtdFinishFragment
    : QuestionFtdFinishFragmentBase<FragmentQuestionFtdFinishBinding>(),
    SolvedBtnsLayout.ViewCallback {

    private val viewModel: QuestionFtdFinishViewModel by viewModels()

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdFinishBinding
        get() = FragmentQuestionFtdFinishBinding::inflate

    override val headerItem: HeaderItem
        get() = HeaderItem(backgroundRes = R.drawable.background_black)
    override val navigationId: Int
        get() = R.id.questionFtdFinishFragment

    // Starts true, so back presses go to the view model's finishAndClose until a
    // SetHandleBackPress event sets a different value.
    private var consumeBack = true

    override fun initViews() {
        // The InitComplete event that follows is handled by the uiState collector, which fills the
        // views through showResult.
        viewModel.sendInitComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is passed as lifecycle owner, so the callback only receives presses while
        // the fragment is at least STARTED, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        super.onCreate(savedInstanceState)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below RESUMED and starts again on
            // resume, so events are handled only while the screen is in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { event ->
                    when (event) {
                        is QuestionFtdFinishViewModel.UiState.InitComplete -> {
                            showResult(event.solvingTime, event.strikesCount, event.shouldShowBonusAdButton, event.isAllQuestionsSolvedInLevel)
                        }
                        QuestionFtdFinishViewModel.UiState.CloseScreen -> {
                            activity?.onBackPressed()
                        }
                        is QuestionFtdFinishViewModel.UiState.NavigateToNextQuestion -> {
                            navigateSafeDirections(event.action, navigationId)
                        }
                        QuestionFtdFinishViewModel.UiState.HideBonusAdButton -> {
                            adsManager.showInterstitialAd()
                        }
                        is QuestionFtdFinishViewModel.UiState.ShowRewardedAd -> {
                            adsManager.showRewardedVideo(event.rewardVideoData)
                        }
                        is QuestionFtdFinishViewModel.UiState.SetHandleBackPress -> {
                            consumeBack = event.shouldHandleBackPress
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the closing of a bonus rewarded ad is acted on here, and all other ad
                // events are ignored. The view model receives whether the reward was earned and
                // its amount, and decides what to do with the coins.
                adsManager.adEventFlow.collect { event ->
                    if (event is AdsManager.AdEvent.OnBonusRewardedAdClosed) {
                        viewModel.onCoinsAwarded(event.isRewarded, event.rewardAmount)
                    }
                }
            }
        }
    }

    override fun onBack() {
        viewModel.onBonusDismissed()
    }

    override fun onNext() {
        viewModel.onNextQuestionClicked()
    }

    override fun onContinue() {
        viewModel.onContinueClicked()
    }

    override fun onVideoBonus(coinsAmount: Int) {
        // The rewarded ad's outcome does not come back through this call. It arrives later on
        // adEventFlow as OnBonusRewardedAdClosed.
        viewModel.onWatchExtraCoinsClicked()
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (consumeBack) {
                viewModel.finishAndClose()
            } else {
                // Disable the OnBackPressedCallback and trigger the default back press
                isEnabled = false
                // Because isEnabled is already false, this re-dispatch skips this callback instead
                // of looping back into it. The callback stays disabled afterwards.
                activity?.onBackPressed()
            }
        }
    }

    private fun showResult(
        timeSeconds: Long,
        strikes: Int,
        showBonus: Boolean,
        isLastQuestionInLevelOrAllSolved: Boolean
    ) {
        // The back button is offered for the last question in a level, or when all are solved.
        getBinding().layoutSolvedBtns.bind(this, isLastQuestionInLevelOrAllSolved, showBonus, 120)
        // Seconds are converted to milliseconds before formatting, so 75 seconds is passed as
        // 75000.
        getBinding().tvTimer.text = DeviceInfo.formatTime(context, timeSeconds * 1000)
        getBinding().tvStrikes.text = strikes.toString()
        // The medal depends on both solving time and strike count, not on time alone.
        val medal = QuestionModel.getMedal(timeSeconds, strikes)
        getBinding().ivMedal.setImageResource(medal.imageRes)
        getBinding().ivMedal.animateScale(0.2f, 1f, 1000, 0)
    }
}
