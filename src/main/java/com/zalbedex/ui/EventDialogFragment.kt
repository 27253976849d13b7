/*
 * Wires the event dialog to EventDialogViewModel. setupViews sends the close and double-up taps to
 * the view model and asks it to show the navigation args, and subscribeToViewModel draws what the
 * view model sends back. A second collector passes the result of a closed double-up video from the
 * shared AdsManager to the view model, which then reports the doubled amount. Both collectors run
 * only while the view is resumed. A flag makes injection through the feature component happen once
 * per instance.
 */
package com.zalbedex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.databinding.DialogFragmentEventBinding
import app.ext.setNavigationResult
import arguments.EventDialogArgs
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.whatisit.R
import app.dialog.HiltWelcomeDialogFragment as BaseDialogFragment
import app.di.BaseFeatureComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Tells of a level or topic unlocked or finished, with its reward, which a rewarded video doubles.
 * On close it hands MainActivity "shouldAvoidInterstitial", so the next pending dialog follows.
 */
class EventDialogFragment : BaseDialogFragment<DialogFragmentEventBinding>() {

    /**
     * Set before injecting, so a repeated injectIfNeeded call on this instance never injects
     * twice.
     */
    private var injected = false

    // The Hilt base injects the welcome dialog; this dialog is injected through the fragment component.
    override fun injectIfNeeded() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseFeatureComponent).inject(this)
        }
    }


    /**
     * Scoped to this fragment, so it outlives a configuration change along with the amounts it
     * holds.
     */
    private val viewModel: EventDialogViewModel by viewModels()
    private val args: EventDialogArgs by navArgs()

    @Inject
    lateinit var adsManager: AdsManager

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentEventBinding =
        DialogFragmentEventBinding::inflate

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    /**
     * Nothing to restore here, since the view model keeps its state across a configuration change.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun isDialogCancelable(): Boolean = false

    override fun setupViews() {
        // Closing goes through the view model, which answers with DismissDialogAndNotify carrying
        // the final amount.
        binding.closeButton.setOnClickListener { viewModel.dismissAndNotify() }
        // The view model answers with ShowRewardedAd, and the video's outcome comes back through
        // adEventFlow below.
        binding.doubleUpLayout.setOnClickListener { viewModel.showRewardedAd() }
        viewModel.showEvent(args)
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is EventDialogViewModel.UiEvent.AfterInit -> {
                            binding.root.setBackgroundColor(event.eventDialogData.backgroundColor)
                            binding.title.text = event.eventDialogData.title
                            binding.subTitle.text = event.eventDialogData.subTitle
                            binding.rewardAmount.text = event.rewardAmount.toString()
                            binding.doubleUpLayout.visibility = if (event.isRewarded) View.GONE else View.VISIBLE
                        }
                        is EventDialogViewModel.UiEvent.ShowRewardedAd -> adsManager.showRewardedVideo(event.rewardVideoData)
                        is EventDialogViewModel.UiEvent.OnDoubleUpRewarded -> {
                            binding.rewardAmount.text = event.rewardAmount.toString()
                            binding.doubleUpLayout.visibility = View.GONE
                        }
                        is EventDialogViewModel.UiEvent.DismissDialogAndNotify -> {
                            // A rewarded video was just watched, so no interstitial follows it.
                            setNavigationResult(event.rewardAmount > args.eventDialogData.rewardAmount, "shouldAvoidInterstitial")
                            // The result above compares amounts: if the args give 20, a doubled 40
                            // sends true and an unchanged 20 sends false.
                            dismiss()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the close of the double-up video matters here, and whether it rewarded is
                // passed on for the view model to decide.
                adsManager.adEventFlow.collect { event ->
                    if (event is AdsManager.AdEvent.OnDoubleUpRewardedAdClosed) viewModel.onDoubleUpChoice(event.isRewarded)
                }
            }
        }
    }

    override fun isTransparentBackground(): Boolean = false

    // Not cancelable: the back key leaves the dialog open.
    override fun onBackPressed() {}

    /**
     * Fills the whole window over an opaque background, coloured from the event data in AfterInit.
     */
    override fun getWindowSize(): Pair<Int, Int> = Pair(MATCH_PARENT, MATCH_PARENT)
}
