/*
 * Reacts to a game view model's states by showing rating, reward and free-coin dialogs or opening
 * the lucky wheel, and handles the positive button of those dialogs. States arrive through
 * subscribeToViewModel, which collects only while the fragment is resumed. Dialog results come
 * back through onAlertDialogPositiveClicked, which records the rating choice on the same view
 * model before opening the store.
 */
package com.zalbedex.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.ui.questions.BaseGameViewModel
import com.zalbedex.whatisit.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import helpers.NavigationHelper
import helpers.StringResources

abstract class BaseQuestionFragment<VB : ViewBinding> : BaseFragment<VB>() {
    
    /**
     * Subclasses supply the game view model whose state flow drives the dialogs and which records
     * the rating choices.
     */
    abstract val questionViewModel: BaseGameViewModel
    
    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        
        // The two rating types differ only in the flag and tag passed to setRatingDialogShown, and
        // both record it before the store is opened. Any other type gets no action beyond the base
        // class.
        when (dialogType) {
            EAlertDialogType.RATE_US -> {
                questionViewModel.setRatingDialogShown(false, "rating_dialog")
                
                NavigationHelper.openAppInPlayStore(requireContext(), "com.zalbedex.whatisit")
            }
            EAlertDialogType.RATE_US_FOR_REWARD -> {
                questionViewModel.setRatingDialogShown(true, "rating_for_reward_dialog")
                
                NavigationHelper.openAppInPlayStore(requireContext(), "com.zalbedex.whatisit")
            }
            EAlertDialogType.FREE_COINS -> {
                showExtraCoinsQuestionRewardedAd(adsManager)
            }
            else -> {}
        }
    }
    
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the lifecycle drops below RESUMED and starts
            // again on the next resume, so no dialog is triggered while the fragment is paused.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                questionViewModel.state.collect { state ->
                    when (state) {
                        BaseGameViewModel.State.ShowRating -> showRatingDialog()
                        BaseGameViewModel.State.ShowRateUsForReward -> showRateUsForRewardDialog()
                        BaseGameViewModel.State.ShowFreeCoins -> showFreeCoinsDialog()
                        BaseGameViewModel.State.NavigateToLuckyWheel -> navigateToLuckyWheel()
                    }
                }
            }
        }
    }

    companion object
}
