/*
 * Shows a list of database types, lets the user pick one and confirm it, and reacts to events from
 * ChooseDbTypeFragmentViewModel. initViews attaches an empty adapter and calls the view model's
 * init, whose InitComplete event fills the list and wires the confirm button. Row taps reach the
 * view model through the adapter Listener. Confirming leads either to NavigateToDbSelection, which
 * navigates to the splash destination, or to UpdateLanguage, which changes the language and
 * restarts the activity.
 */
package com.zalbedex.ui.dbType

import app.market.DbTypeAdapter2 as DbTypeAdapter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.dataClasses.HeaderItem
import app.databinding.ChooseDbTypeBinding as FragmentChooseDbTypeBinding
import com.zalbedex.enums.EDbType
import com.zalbedex.whatisit.R
import constants.AppLinkProvider as General
import app.ext.navigateSafe
import app.hilt.fragment.HiltBaseFragment as BaseListFragment
import app.di.BaseFeatureComponent
import kotlinx.coroutines.launch
import items.ListItem as LevelItem
import helpers.NavigationHelper as LinkHelper
import app.ui2.LocaleUtils

class ChooseDbTypeFragment : BaseListFragment<FragmentChooseDbTypeBinding>(), DbTypeAdapter.Listener {
    /**
     * Guards injection so that a repeated injectIfNeeded call on the same instance does nothing.
     */
    private var injected = false

    // The Hilt base injects the market; this screen is injected through the fragment component.
    override fun injectIfNeeded() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseFeatureComponent).inject(this)
        }
    }

    override val createBindingInflater get() = FragmentChooseDbTypeBinding::inflate
    private var adapter: DbTypeAdapter? = null
    override val navigationId get() = R.id.chooseDbTypeFragment
    override val headerItem: HeaderItem
        get() = HeaderItem(
            title = getString(General.DB_TYPE_CATEGORY.chooseRes),
            shouldShowBack = false,
            shouldShowSettings = false,
            titleGravity = 17
        )
    private val viewModel: ChooseDbTypeFragmentViewModel by viewModels()

    /**
     * Runs on each InitComplete event; setting the click listener again replaces the previous one.
     */
    private fun bindContent(dbTypes: List<LevelItem>, currentDbTypeCode: String, flagsImagesUrl: String) {
        updateAdapter(dbTypes, currentDbTypeCode, flagsImagesUrl)
        getBinding().tvConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View) {
        viewModel.onConfirmClicked()
    }

    /**
     * The adapter outlives the view: the first call creates it and attaches it with no data, and
     * later calls reattach it to the current RecyclerView and push the new list.
     */
    private fun updateAdapter(dbTypes: List<LevelItem>, currentDbTypeCode: String, flagsImagesUrl: String) {
        if (adapter == null) {
            adapter = DbTypeAdapter(this)
            getBinding().rvDbTypes.adapter = adapter
            // PREVENT_WHEN_EMPTY delays restoring the scroll position until the adapter has items,
            // because the list starts out empty.
            getBinding().rvDbTypes.adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            getBinding().rvDbTypes.adapter = adapter
            adapter?.update(dbTypes, currentDbTypeCode, flagsImagesUrl)
        }
    }

    override fun initViews() {
        updateAdapter(emptyList(), "", "")
        viewModel.init()
    }

    override fun onDbTypeSelected(eDbType: EDbType) {
        viewModel.onDbTypeSelected(eDbType)
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView of the destroyed view; the adapter field is
        // kept, and updateAdapter reattaches it to the next view.
        getBinding().rvDbTypes.adapter = null
        super.onDestroyView()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is RESUMED; collection stops on pause and
            // restarts on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is ChooseDbTypeFragmentViewModel.UiEvent.InitComplete -> bindContent(
                            event.dbTypes,
                            event.currentDbTypeCode,
                            event.flagsImagesUrl
                        )

                        ChooseDbTypeFragmentViewModel.UiEvent.NavigateToDbSelection -> {
                            navigateSafe(R.id.action_chooseDbTypeFragment_to_splashFragment, navigationId)
                        }

                        is ChooseDbTypeFragmentViewModel.UiEvent.UpdateLanguage -> {
                            // Releases ads for this fragment, applies the new language code to the
                            // context, then restarts the activity.
                            adsManager.onDestroy(this@ChooseDbTypeFragment)
                            LocaleUtils.applyLanguage(requireContext(), event.languageCode)
                            LinkHelper.restart(requireActivity())
                        }
                    }
                }
            }
        }
    }
}
