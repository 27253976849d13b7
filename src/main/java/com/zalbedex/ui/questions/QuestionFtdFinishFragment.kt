package com.zalbedex.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseQuestionFragment
import com.zalbedex.customViews.SolvedBtnsLayout
import com.zalbedex.dataClasses.HeaderItem
import app.databinding.FragmentQuestionFtdFinishBinding
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.whatisit.R
import extensions.animateScale
import app.ext.navigateSafe
import kotlinx.coroutines.launch
import utils.UtilsManager

class QuestionFtdFinishFragment
    : BaseQuestionFragment<FragmentQuestionFtdFinishBinding, QuestionFtdFinishViewModel>(),
    SolvedBtnsLayout.ViewCallback {

    private val viewModel: QuestionFtdFinishViewModel by viewModels()

    override val baseViewModel: QuestionFtdFinishViewModel
        get() = viewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuestionFtdFinishBinding
        get() = FragmentQuestionFtdFinishBinding::inflate

    override val headerItem: HeaderItem
        get() = HeaderItem(backgroundDrawable = R.drawable.background_black)
    override val layoutId: Int
        get() = R.id.questionFtdFinishFragment

    // While true, back presses go to the ViewModel instead of leaving the screen; the ViewModel
    // changes it through SetHandleBackPress.
    private var consumeBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with the fragment as owner, so the callback is removed when the fragment is
        // destroyed and does not outlive this screen.
        getLifecycleActivity()?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        super.onCreate(savedInstanceState)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while resumed; collection stops on pause and restarts on
            // the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is QuestionFtdFinishViewModel.UiEvent.InitComplete -> {
                            showResult(event.timeSeconds, event.strikes, event.showBonus, event.showNext)
                        }
                        QuestionFtdFinishViewModel.UiEvent.Dismissed -> {
                            // This goes through the back dispatcher, so it reaches
                            // backPressCallback first while that callback is still enabled.
                            getLifecycleActivity()?.onBackPressed()
                        }
                        is QuestionFtdFinishViewModel.UiEvent.NavigateToNextQuestion -> {
                            navigateSafe(event.destinationId, layoutId)
                        }
                        QuestionFtdFinishViewModel.UiEvent.HideBonusAdButton -> {
                            adsManager.showInterstitialAd()
                        }
                        is QuestionFtdFinishViewModel.UiEvent.ShowRewardedAd -> {
                            adsManager.showRewardedAd(event.rewardVideoData)
                        }
                        is QuestionFtdFinishViewModel.UiEvent.SetHandleBackPress -> {
                            consumeBack = event.consumeBack
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only BonusRewardedAdClosed is acted on here; every other ad event is ignored.
                adsManager.adEvents.collect { event ->
                    if (event is AdsManager.AdEvent.BonusRewardedAdClosed) {
                        viewModel.handleBonusRewardedAdClosed(event.isRewarded, event.rewardAmount)
                    }
                }
            }
        }
    }

    override fun onBack() {
        viewModel.onBack()
    }

    override fun onNext() {
        viewModel.onNext()
    }

    override fun onHomeAction() {
        viewModel.onHome()
    }

    override fun onNoThanks() {
        viewModel.onNoThanks()
    }

    override fun onWatchVideo() {
        viewModel.onWatchVideo()
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (consumeBack) {
                viewModel.onBackPressed()
            } else {
                // Disable the OnBackPressedCallback and trigger the default back press
                isEnabled = false
                // isEnabled must be false before this call, or the dispatcher would route the
                // press straight back into this callback.
                getLifecycleActivity()?.onBackPressed()
            }
        }
    }

    private fun showResult(
        timeSeconds: Long,
        strikes: Int,
        showBonus: Boolean,
        showNext: Boolean
    ) {
        binding.layoutSolvedBtns.configure(this, showBonus, showNext)
        // formatTime takes milliseconds, so 75 seconds becomes 75000.
        binding.tvTimer.text = UtilsManager.formatTime(timeSeconds * 1000)
        binding.tvStrikes.text = strikes.toString()
        // The medal depends on both the solve time and the strike count.
        val medal = QuestionModel.getMedal(timeSeconds, strikes)
        binding.ivMedal.setImageResource(medal.imageRes)
        binding.ivMedal.animateScale(0.2f, 1f, 1000, 0)
    }
}
