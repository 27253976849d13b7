/*
 * Shows a cancelable, transparent-backed dialog whose buttons are wired only after the view model
 * asks for it. While resumed, the fragment collects the view model's events: Reset attaches the
 * click listeners, Dismiss closes the dialog and Idle does nothing. Button taps call back into the
 * view model, which answers with Dismiss.
 */
package com.zalbedex.ui.luckyWheel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseDialogFragment
import app.databinding.DialogLuckyWheelBinding as DialogFragmentLuckyWheelBinding
import com.zalbedex.whatisit.R
import app.ext.setOnSafeClickListener as setOnClickSafeListener
import kotlinx.coroutines.launch

class LuckyWheelDialogFragment : BaseDialogFragment<DialogFragmentLuckyWheelBinding>() {

    /**
     * Obtained through viewModels(), so the view model and its event channel outlive recreation of
     * the fragment's view.
     */
    private val viewModel: LuckyWheelDialogViewModel by viewModels()

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLuckyWheelBinding {
        // View binding's inflate matches the base class's (inflater, parent, attachToParent)
        // factory shape.
        return DialogFragmentLuckyWheelBinding::inflate
    }

    override fun getThemeResId(): Int {
        return R.style.BaseDialogTheme
    }

    override fun isDialogCancelable(): Boolean = true

    override fun isTransparentBackground(): Boolean = true

    override fun getWindowSize(): Pair<Int, Int> =
        Pair(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun setupViews() {

    }

    private fun bindClickListeners() {
        with(binding) {
            tvPositive.setOnClickSafeListener { viewModel.onConfirmClick() }
            tvNegative.setOnClickSafeListener { viewModel.onCancelClick() }
        }
    }

    override fun onRestoreState(arguments: Bundle?) {
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and restarts when it returns, so
            // events are handled only while the dialog is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        LuckyWheelDialogViewModel.UiEvent.Dismiss -> dismiss()
                        // Click listeners are attached once the view model emits Reset
                        LuckyWheelDialogViewModel.UiEvent.Reset -> bindClickListeners()
                        LuckyWheelDialogViewModel.UiEvent.Idle -> {}
                    }
                }
            }
        }
    }

    /**
     * Back dismisses directly instead of going through the view model, so no click sound plays.
     */
    override fun onBackPressed() = dismiss()
}
