package com.zalbedex.ui.levels

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.DialogFragmentLevelMcFinishBinding
import app.ext.setNavigationResult as setBackStackResult
import app.levels.injection.LevelMcFinishDialogFragmentBase
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.dataClasses.callbacks.LevelMcFinishDialogCallback
import com.zalbedex.enums.EDoubleUpStatus
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel.UiEvent
import com.zalbedex.whatisit.R
import java.util.Locale
import kotlinx.coroutines.launch

/** The end of a multiple-choice level: its score, the coins won and a double-up by rewarded video. */
class LevelMcFinishDialogFragment : LevelMcFinishDialogFragmentBase<DialogFragmentLevelMcFinishBinding>() {

    lateinit var adsManager: AdsManager

    private val viewModel by viewModels<LevelMcFinishDialogFragmentViewModel>()
    private val levelSharedViewModel by activityViewModels<McGameSessionViewModel>()

    override fun createBinding() = DialogFragmentLevelMcFinishBinding::inflate

    override fun isDialogCancelable() = false

    override fun getWindowSize() = ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getThemeResId() = R.style.BaseDialogTheme

    override fun isTransparentBackground() = true

    override fun onRestoreState(arguments: Bundle?) {
        viewModel.loadLevelScore(levelSharedViewModel.levelNum, levelSharedViewModel.topicId)
    }

    override fun setupViews() {
        binding.levelNum.text = getString(R.string.level, levelSharedViewModel.levelNum.toString())
        binding.title.text = getString(R.string.level_finished_dialog_message, levelSharedViewModel.levelNum.toString())
        binding.score.text = String.format(
            Locale.ENGLISH, "%d/%d", levelSharedViewModel.levelScore, levelSharedViewModel.getQuestionCount()
        )
        binding.rewardAmount.text = levelSharedViewModel.rewardAmount.toString()
        binding.closeButton.setOnClickListener { viewModel.onDismissClicked() }
        binding.doubleUpLayout.setOnClickListener {
            adsManager.showRewardedVideo(
                RewardVideoData(ERewardedAdType.LEVEL_MC_FINISHED_DOUBLE_UP, levelSharedViewModel.rewardAmount, SOURCE)
            )
        }
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is UiEvent.SetLoading ->
                            binding.progressBar.visibility = if (event.isLoading) View.VISIBLE else View.GONE
                        is UiEvent.InitComplete -> {
                            binding.result.text = getString(R.string.result, "${levelSharedViewModel.getProgressPercent()}%")
                            // No double-up without coins won, nor a second one.
                            binding.doubleUpLayout.visibility =
                                if (event.eDoubleUpStatus == EDoubleUpStatus.INITIAL && levelSharedViewModel.rewardAmount > 0) View.VISIBLE
                                else View.GONE
                        }
                        is UiEvent.OnDoubleUpRewarded -> {
                            binding.doubleUpLayout.visibility = View.GONE
                            binding.rewardAmount.text = (2 * event.rewardAmount).toString()
                        }
                        is UiEvent.DismissLevelMcFinishDialog -> {
                            setBackStackResult(
                                LevelMcFinishDialogCallback(event.shouldAvoidInterstitial), LEVEL_MC_FINISH_DIALOG_RESULT
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.adEventFlow.collect { event ->
                    if (event is AdsManager.AdEvent.OnDoubleUpRewardedAdClosed && event.isRewarded) {
                        viewModel.onDoubleUpRewarded(levelSharedViewModel.rewardAmount)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        viewModel.onDismissClicked()
    }

    companion object {
        private const val LEVEL_MC_FINISH_DIALOG_RESULT = "levelMcFinishDialogResult"
        private const val SOURCE = "level_mc_finished"
    }
}
