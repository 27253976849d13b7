/*
 * Shows a waiting dialog before a level can be retried, with a countdown and options to skip the
 * wait with a rewarded ad, buy premium, or rate the app. The view model is initialized from the
 * navigation arguments and then drives the screen through UI events: InitComplete fills the texts,
 * ticks update the timer, and the finish or dismiss events close the dialog. Three collectors run
 * while the view is at least STARTED: view-model events, ad events and purchase events. An earned
 * ad reward or a premium purchase is passed back into the view model rather than closing the
 * dialog directly.
 */
package com.zalbedex.ui.levels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.dataClasses.callbacks.LevelMcRetryDialogCallback
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel.UiEvent
import com.zalbedex.whatisit.R
import app.databinding.DialogLevelMcRetryBinding as DialogFragmentLevelMcRetryBinding
import app.levels.injection.LevelMcRetryDialogFragmentBase
import app.navigation.RetryDialogArgs
import constants.AppLinkProvider
import helpers.StringResources
import app.ext.setNavigationResult as setBackStackResult
import helpers.NavigationHelper as LinkHelper
import app.managers.PurchaseManager
import app.util2.DeviceInfo
import java.util.Locale
import kotlinx.coroutines.launch

class LevelMcRetryDialogFragment : LevelMcRetryDialogFragmentBase<DialogFragmentLevelMcRetryBinding>() {

    lateinit var purchaseManager: PurchaseManager
    lateinit var adsManager: AdsManager

    private val navArgs by navArgs<RetryDialogArgs>()
    private val viewModel by viewModels<LevelMcRetryDialogFragmentViewModel>()

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLevelMcRetryBinding =
        DialogFragmentLevelMcRetryBinding::inflate

    override fun getWindowSize() = ViewGroup.LayoutParams.WRAP_CONTENT to ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The saved bundle is not used; the view model is initialized from the navigation arguments
     * instead, and it later emits InitComplete with the values bindViews needs.
     */
    override fun onRestoreState(arguments: Bundle?) {
        viewModel.initialize(navArgs)
    }

    override fun setupViews() {}

    override fun onBackPressed() {
        dismiss()
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and starts
            // again on return, so events are never applied to a stopped or destroyed view binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is UiEvent.OnTimerTick -> {
                            binding.tvTime.text = DeviceInfo.formatTime(context, event.timeRemaining)
                        }

                        // Unlike DismissDialog, this path closes without posting a result to the
                        // back stack.
                        UiEvent.OnTimerFinished -> {
                            dismiss()
                        }

                        is UiEvent.InitComplete -> {
                            bindViews(
                                levelNum = event.levelNum,
                                shouldShowRankUsOption = event.shouldShowRankUsOption,
                                waitingTimeBetweenLevels = event.waitingTimeBetweenLevels
                            )
                        }

                        is UiEvent.DismissDialog -> {
                            // The result is posted before dismiss so the previous back stack entry
                            // can read the level number and whether to navigate.
                            setBackStackResult(
                                LevelMcRetryDialogCallback(event.levelNum, event.shouldNavigate),
                                LEVEL_MC_RETRY_DIALOG_RESULT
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
                    if (event is AdsManager.AdEvent.OnSkipLevelRewardedAdClosed && event.isRewarded) {
                        viewModel.dismissAndNavigate()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                purchaseManager.events.collect { event ->
                    if (event is PurchaseManager.PurchaseEvent.OnPremiumPurchased) {
                        // A premium purchase goes through onDismissClicked, a different view-model
                        // path from the ad reward's dismissAndNavigate.
                        viewModel.onDismissClicked()
                    }
                }
            }
        }
    }

    override fun isDialogCancelable() = true

    override fun isTransparentBackground() = true

    override fun getThemeResId() = R.style.BaseDialogTheme

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the store page opened by the rank-us
        // card.
        viewModel.onRankUsDialogDismissed()
    }

    private fun bindViews(levelNum: Int, shouldShowRankUsOption: Boolean, waitingTimeBetweenLevels: Long) {
        binding.apply {
            // Locale.ENGLISH keeps Western digits in the placeholders, so level 12 shows as "12"
            // whatever the device language.
            tvTitle.text = getString(R.string.retry_mc_level_dialog_title).format(Locale.ENGLISH, levelNum)
            tvSubTitle.text = getString(R.string.retry_mc_level_dialog_message).format(Locale.ENGLISH, waitingTimeBetweenLevels)
            // Each premium item's text is joined with " + ", so two items A and B read "A + B".
            tvBecomePremiumDesc.text = AppLinkProvider.premiumItems().joinToString(" + ") { StringResources.getString(it.textId) }

            if (shouldShowRankUsOption) {
                cvRankUs.visibility = View.VISIBLE
            } else {
                cvRankUs.visibility = View.GONE
            }

            cvSkipTime.setOnClickListener {
                val data = RewardVideoData(ERewardedAdType.SKIP_MC_LEVEL_TIME, 0, SOURCE_RETRY_LEVEL)
                adsManager.showRewardedVideo(data)
            }

            cvBecomePremium.setOnClickListener {
                purchaseManager.purchasePremium(requireActivity(), SOURCE_RETRY_POPUP)
            }

            cvRankUs.setOnClickListener {
                // The view model is told about the click before the store opens, so the onResume
                // call on return finds the rank-us step already recorded.
                viewModel.onRankUsClicked()
                LinkHelper.openAppInPlayStore(requireContext(), "com.zalbedex.whatisit")
            }
        }
    }

    companion object {
        /**
         * Key under which the retry callback is posted to the back stack; the receiving screen
         * must read the same key.
         */
        private const val LEVEL_MC_RETRY_DIALOG_RESULT = "levelMcRetryDialogResult"
        private const val SOURCE_RETRY_LEVEL = "retry_level_mc"
        private const val SOURCE_RETRY_POPUP = "retry_level_popup"
    }
}
