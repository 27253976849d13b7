/*
 * Shows a dismissible, wrap-content tournament dialog whose content comes entirely from its view
 * model's state stream. The subscription binds each state kind to one piece of the layout:
 * localized texts with the topic name, the progress bar, or the countdown text. A Reset state
 * closes the dialog. Texts are looked up by key through StringResources, and the Play button calls
 * reset() on the view model.
 */
package com.zalbedex.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import app.binding.TournamentDialogBinding as DialogFragmentTournamentBinding
import com.zalbedex.whatisit.R
import app.dialog.HiltWelcomeDialogFragment as BaseDialogFragment
import app.di.BaseFeatureComponent
import kotlinx.coroutines.launch
import helpers.StringResources

class TournamentDialogFragment : BaseDialogFragment<DialogFragmentTournamentBinding>() {

    /**
     * Guards injection so the component inject call runs at most once per fragment instance, even
     * if injectIfNeeded is called repeatedly.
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
     * The owner is the fragment itself, so the view model lives in this dialog's own store; the
     * safe casts fall back to empty extras and the fragment's default factory.
     */
    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModelDelegate: Lazy<TournamentDialogFragmentViewModel> = createViewModelLazy(
        TournamentDialogFragmentViewModel::class,
        { viewModelOwner.viewModelStore },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentTournamentBinding =
        DialogFragmentTournamentBinding::inflate

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    override fun getWindowSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun isDialogCancelable(): Boolean = true

    override fun setupViews() {
    }

    override fun isTransparentBackground(): Boolean = true

    /**
     * Back press closes the dialog through dismiss().
     */
    override fun onBackPressed() {
        dismiss()
    }

    private fun obtainViewModel(): TournamentDialogFragmentViewModel = viewModelDelegate.value

    /**
     * Wires the Play listener again on each AfterInit state, replacing the earlier one; the topic
     * name fills the message's placeholder input.
     */
    private fun bindTexts(text: String) {
        binding.tvTitle.text = StringResources.getString("tournament_dialog_title")
        binding.tvMessage.text = StringResources.getString(
            "tournament_dialog_message",
            input = listOf(text)
        )
        binding.tvTournamentEnd.text = StringResources.getString("tournament_end_text")
        binding.tvYourProgress.text = StringResources.getString("your_progress")
        binding.tvPlay.text = StringResources.getString("play")
        binding.tvPlay.setOnClickListener {
            obtainViewModel().reset()
        }
    }

    private fun bindProgress(progress: Int) {
        binding.pbTournament.progress = progress.toFloat()
        // A completion of 75 shows the bar at 75.0 with the label "75%".
        binding.pbTournament.labelText = "$progress%"
    }

    private fun bindCounter(counter: String) {
        binding.tvTournamentTimer.text = counter
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed: it is cancelled on pause and
            // restarts from a fresh collect on resume, and the outer scope ends with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                obtainViewModel().state.collect { uiState ->
                    when(uiState) {
                        TournamentDialogFragmentViewModel.State.Reset -> {
                            // A Reset state closes the dialog the same way the back press does.
                            dismiss()
                        }
                        is TournamentDialogFragmentViewModel.State.AfterInit -> {
                            bindTexts(uiState.topicName)
                        }
                        is TournamentDialogFragmentViewModel.State.InitTournamentProgressBar -> {
                            bindProgress(uiState.completionPercent)
                        }
                        is TournamentDialogFragmentViewModel.State.InitTournamentTimer -> {
                            bindCounter(uiState.timeLeftString)
                        }
                    }
                }
            }

        }
    }
}
