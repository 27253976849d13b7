/*
 * Shows a cancelable dialog that lists database types and lets the user switch to one of them.
 * setupViews creates the list adapter, fixes a minimum height from the number of configured types,
 * and then asks the view model to load the list. subscribeToViewModel collects the view model's
 * events while the view is resumed. InitComplete fills the adapter. UpdateLanguage releases ads,
 * applies the chosen locale, closes the dialog and recreates the activity. Row taps come back
 * through the adapter listener and go to the view model.
 */
package com.zalbedex.ui.dbType

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.dialog.HiltWelcomeDialogFragment as BaseBindingDialogFragment
import app.di.BaseFeatureComponent
import app.databinding.DialogFragmentChangeDbTypeBinding
import com.zalbedex.enums.EDbType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.whatisit.R
import constants.AppLinkProvider as StoreConfig
import app.market.DbTypeAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import helpers.NavigationHelper as LinkHelper
import app.ui2.LocaleUtils

class ChangeDbTypeDialogFragment : BaseBindingDialogFragment<DialogFragmentChangeDbTypeBinding>(),
    DbTypeAdapter.Listener {

    /**
     * Guards the injection so that it runs only once, however often injectIfNeeded is called.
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
     * Scoped to this dialog's own viewModelStore, so the view model lives and is cleared with the
     * fragment, not the activity.
     */
    private val viewModelLazy: Lazy<ChangeDbTypeDialogFragmentViewModel> =
        createViewModelLazy(ChangeDbTypeDialogFragmentViewModel::class, { viewModelStore })

    /**
     * Stays null until setupRecycler runs; the safe call in the event handler drops any list that
     * arrives before then.
     */
    private var adapter: DbTypeAdapter? = null

    @Inject
    lateinit var adsManager: AdsManager

    private val viewModel: ChangeDbTypeDialogFragmentViewModel by viewModelLazy

    override fun setupViews() {
        setupRecycler()
        val rowHeight = resources.getDimensionPixelSize(R.dimen.db_type_item_height)
        // The list is sized for every configured type before any items arrive; for example, a 56
        // px row and 3 types give a 168 px minimum height.
        val fixedHeight = rowHeight * StoreConfig.getDbTypes().size
        binding.root.setMinHeight(fixedHeight)
        // Called after setupRecycler, so the adapter already exists when the loaded list comes
        // back as InitComplete.
        viewModel.loadDbTypes()
    }

    override fun onRestoreState(arguments: Bundle?) {
        // No-op
    }

    fun onDestroyContent() {
        // No-op
    }

    override fun onDbTypeSelected(eDbType: EDbType) {
        viewModel.onDbTypeClicked(eDbType)
    }

    override fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below RESUMED and restarts on resume; the view model's channel has
            // no buffer, so its send waits until collection resumes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlow.collect(object : FlowCollector<ChangeDbTypeDialogFragmentViewModel.UiEvent> {
                    override suspend fun emit(value: ChangeDbTypeDialogFragmentViewModel.UiEvent) {
                        when (value) {
                            is ChangeDbTypeDialogFragmentViewModel.UiEvent.InitComplete -> {
                                adapter?.setItems(value.dbTypes, value.flagsImagesUrl)
                            }
                            is ChangeDbTypeDialogFragmentViewModel.UiEvent.UpdateLanguage -> {
                                // Ads tied to this fragment are released before the activity is
                                // recreated.
                                adsManager.onDestroy(this@ChangeDbTypeDialogFragment)
                                val ctx = requireContext()
                                LocaleUtils.applyLanguage(ctx, value.languageCode)
                                // The dialog closes first, or the recreated activity restores it.
                                dismiss()
                                LinkHelper.recreate(requireActivity())
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Setup RecyclerView with adapter
     */
    private fun setupRecycler() {
        adapter = DbTypeAdapter(this)
        binding.dbTypesList.adapter = adapter
        // The adapter is read back through the RecyclerView's own adapter property.
        val recyclerAdapter: RecyclerView.Adapter<*>? = binding.dbTypesList.adapter
        // With PREVENT_WHEN_EMPTY, the saved scroll state is applied only once the adapter holds
        // items, that is, after InitComplete fills it.
        recyclerAdapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentChangeDbTypeBinding =
        DialogFragmentChangeDbTypeBinding::inflate

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    override fun isDialogCancelable(): Boolean = true

    override fun getWindowSize(): Pair<Int, Int> = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isTransparentBackground(): Boolean = false

    /**
     * Back press closes the dialog in the same way as a cancel.
     */
    override fun onBackPressed() {
        dismiss()
    }
}
