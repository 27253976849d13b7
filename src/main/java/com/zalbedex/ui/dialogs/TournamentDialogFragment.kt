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
import com.zalbedex.databinding.DialogFragmentTournamentBinding
import com.zalbedex.whatisit.R
import app.base.BaseDialogFragment
import kotlinx.coroutines.launch
import helpers.StringResources

class TournamentDialogFragment : BaseDialogFragment<DialogFragmentTournamentBinding>() {

    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The owner is this fragment, so the ViewModel lives in the dialog's own store and is cleared
     * with it. Extras and factory use the fragment's defaults.
     */
    private val viewModelDelegate: Lazy<TournamentDialogFragmentViewModel> = createViewModelLazy(
        TournamentDialogFragmentViewModel::class,
        { viewModelOwner.viewModelStore },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentTournamentBinding =
        DialogFragmentTournamentBinding::inflate

    override fun onInitArguments(savedInstanceState: Bundle?) {
    }

    override fun themeResId(): Int = R.style.BaseDialogTheme

    override fun dialogSize(): Pair<Int, Int> = WRAP_CONTENT to WRAP_CONTENT

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun setupViews() {
    }

    override fun isBackPressEnabled(): Boolean = true

    /**
     * Back press closes the dialog through dismissDialog().
     */
    override fun onBackPressed() {
        dismissDialog()
    }

    private fun obtainViewModel(): TournamentDialogFragmentViewModel = viewModelDelegate.value

    private fun bindTexts(text: String) {
        binding.tvTitle.text = StringResources.getString("tournament_dialog_title")
        binding.tvMessage.text = StringResources.getString(
            "tournament_dialog_message",
            args = listOf(text)
        )
        binding.tvTournamentEnd.text = StringResources.getString("tournament_end_text")
        binding.tvYourProgress.text = StringResources.getString("your_progress")
        binding.tvPlay.text = StringResources.getString("play")
        // Each Texts event replaces the previous listener, so repeated events never stack play()
        // calls.
        binding.tvPlay.setOnClickListener {
            obtainViewModel().play()
        }
    }

    private fun bindProgress(progress: Int) {
        binding.pbTournament.progress = progress
        // The label shows the same number as the bar with a percent sign, e.g. 40 gives "40%".
        binding.pbTournament.setLabelText("$progress%")
    }

    private fun bindCounter(counter: String) {
        binding.tvTournamentTimer.text = counter
    }

    override fun subscribeToViewModel() {
        // Using the view's lifecycle ends collection when the view is destroyed, before the
        // binding goes stale.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is RESUMED. It is cancelled on pause and
            // restarts from a fresh collect on each resume, so binding is never touched while
            // paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                obtainViewModel().uiEvents.collect { uiState ->
                    when(uiState) {
                        TournamentDialogFragmentViewModel.UiState.Dismiss -> {
                            dismissDialog()
                        }
                        is TournamentDialogFragmentViewModel.UiState.Texts -> {
                            bindTexts(uiState.text)
                        }
                        is TournamentDialogFragmentViewModel.UiState.Progress -> {
                            bindProgress(uiState.progress)
                        }
                        is TournamentDialogFragmentViewModel.UiState.Counter -> {
                            bindCounter(uiState.counter)
                        }
                    }
                }
            }

        }
    }
}
