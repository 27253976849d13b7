/*
 * Shows a welcome dialog whose texts are filled only once the view model reports Initialized, and
 * which closes when the view model reports RewardClaimed. Data and control run in a loop: the view
 * model emits Initialized when it is created, this fragment collects it and binds the texts and
 * click listener, the click calls claimReward, and the resulting RewardClaimed event dismisses the
 * dialog.
 */
package com.zalbedex.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.WelcomeDialogBinding as DialogFragmentWelcomeBinding
import com.zalbedex.whatisit.R
import app.dialog.HiltWelcomeDialogFragment
import kotlinx.coroutines.launch
import helpers.StringResources

class WelcomeDialogFragment : HiltWelcomeDialogFragment<DialogFragmentWelcomeBinding>() {

    private val viewModel: WelcomeDialogFragmentViewModel by viewModels()

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentWelcomeBinding =
        DialogFragmentWelcomeBinding::inflate

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun isDialogCancelable(): Boolean = true

    override fun setupViews() {
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on return, and the
            // replayed latest event is then delivered again, so a pause and resume after
            // Initialized rebinds the texts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        WelcomeDialogFragmentViewModel.ViewModelEvent.RewardClaimed -> dismiss()
                        WelcomeDialogFragmentViewModel.ViewModelEvent.Initialized -> bindTexts()
                    }
                }
            }
        }
    }

    override fun isTransparentBackground(): Boolean = false

    override fun getWindowSize(): Pair<Int, Int> = Pair(WRAP_CONTENT, WRAP_CONTENT)

    private fun bindTexts() {
        binding.tvTitle.text = StringResources.getString("welcome_dialog_title")
        // The "600" placeholder value matches the amount passed to the coins animation in
        // claimReward, so the two must change together.
        binding.tvMessage.text =
            StringResources.getString("welcome_dialog_message", input = listOf("600"))
        binding.tvYay.text = StringResources.getString("welcome_dialog_neutral")
        // The listener is attached only after Initialized arrives, so taps before then do not
        // claim anything.
        binding.tvYay.setOnClickListener { viewModel.claimReward() }
    }
}
