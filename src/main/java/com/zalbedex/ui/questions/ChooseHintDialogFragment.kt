/*
 * Shows a cancelable hint-picker dialog whose rows come from ChooseHintDialogViewModel and reports
 * the chosen hint back through navigation results. Setup builds the adapter and asks the view
 * model to load hints, and the resulting list arrives as an event collected while the view is
 * resumed. Tapping a row dismisses the dialog and publishes the hint, and every dismissal also
 * publishes a separate dismissed result.
 */
package com.zalbedex.ui.questions

import app.market.HintAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import lanmetix.ChooseHintDialogFragmentBase
import app.databinding.DialogFragmentChooseHintBinding
import com.zalbedex.enums.EHint
import com.zalbedex.whatisit.R
import app.ext.setNavigationResult as setFragmentResult
import kotlinx.coroutines.launch

class ChooseHintDialogFragment : ChooseHintDialogFragmentBase<DialogFragmentChooseHintBinding>(),
    HintAdapter.OnHintClickListener {

    /**
     * Scoped to this fragment, so the view model reads its arguments from the fragment's saved
     * state.
     */
    private val viewModel by viewModels<ChooseHintDialogViewModel>()

    private lateinit var adapter: HintAdapter

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentChooseHintBinding {
        return DialogFragmentChooseHintBinding::inflate
    }

    override fun getWindowSize(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getThemeResId(): Int {
        return R.style.BaseDialogTheme
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun isTransparentBackground(): Boolean {
        return false
    }

    override fun setupViews() {
        setupAdapter()
        // The hint list is not returned here; it comes back later as a NotifyRecycler event
        // handled in subscribeToViewModel.
        viewModel.loadHints()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume, so no
            // list is applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiEventsFlow.collect { event ->
                    when (event) {
                        is ChooseHintDialogViewModel.UiState.NotifyRecycler -> {
                            // An event that arrives before setupAdapter has run is dropped instead
                            // of throwing on the uninitialized lateinit field.
                            if (::adapter.isInitialized) {
                                adapter.updateItems(data = event.data)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onHintClick(eHint: EHint) {
        dismiss()
        // The result is set after dismiss(), so onDismiss has already sent the dismissed result
        // before the hint itself is sent.
        setFragmentResult(eHint, "chooseHintDialogResult")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, whether by cancel, back press or hint tap, so listeners on this key
        // hear about each close.
        setFragmentResult("", "chooseHintDialogDismissedResult")
    }

    //region PRIVATE METHODS
    private fun setupAdapter() {
        // The fragment passes itself as the click callback, so row taps land in onHintClick.
        adapter = HintAdapter(callback = this)
        binding.hintsList.adapter = adapter
    }
    //endregion
}
