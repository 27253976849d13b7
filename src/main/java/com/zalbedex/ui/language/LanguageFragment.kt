/*
 * Shows a list of languages, passes a tapped language to the view model, and reacts to the view
 * model's state stream. An initial list is rendered into the adapter, a chosen state navigates
 * forward, and a confirmed state pops the back stack. The view model's language type picks between
 * a first-run flow, with no back button and a "continue" label, and a change flow, with a back
 * button and a "save" label.
 */
package com.zalbedex.ui.language

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageAdapter
import app.hilt.fragment.HiltBaseFragment as BindingFragment
import app.di.BaseFeatureComponent
import base.NavigationDirections
import app.binding.LanguageFragmentBinding as FragmentLanguageFragmentBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.enums.ELanguage
import com.zalbedex.ui.main.MainSharedViewModel
import com.zalbedex.whatisit.R
import app.ext.navigateSafeDirections
import kotlinx.coroutines.launch
import items.ListItem
import helpers.StringResources

class LanguageFragment : BindingFragment<FragmentLanguageFragmentBinding>(),
    LanguageAdapter.LanguageSelectListener {
    /**
     * Guards the cast-and-inject call so repeated calls to injectIfNeeded inject only once per
     * fragment instance.
     */
    private var injected = false

    // The Hilt base injects the market; this screen is injected through the fragment component.
    override fun injectIfNeeded() {
        if (!injected) {
            injected = true
            (generatedComponent() as BaseFeatureComponent).inject(this)
        }
    }



    companion object {
        enum class StartMode {
            CHOOSE, CHANGE
        }
    }

    private val viewModel by viewModels<LanguageFragmentViewModel>()
    private var adapter: LanguageAdapter? = null
    private val sharedViewModel by activityViewModels<MainSharedViewModel>()

    override val createBindingInflater get() = FragmentLanguageFragmentBinding::inflate

    override val navigationId get() = R.id.languageFragment

    override fun initViews() {
        resetAdapter()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so navigation is only triggered while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        LanguageFragmentViewModel.UiState.Chosen -> {
                            // navigationId tells the helper which destination this screen is.
                            this@LanguageFragment.navigateSafeDirections(
                                NavigationDirections.toNext(), navigationId)
                        }
                        LanguageFragmentViewModel.UiState.Confirmed -> {
                            findNavController().popBackStack()
                        }
                        is LanguageFragmentViewModel.UiState.InitComplete -> renderList(uiState.data)
                    }
                }
            }
        }
    }

    private fun renderList(list: List<ListItem>) {
        setupAdapter(list)
        getBinding().continueButton.setOnClickListener {
            viewModel.onConfirmClicked()
        }
        // Any language type other than CHOOSE, which here means CHANGE, gets the "save" label.
        if (viewModel.languageType == StartMode.CHOOSE) {
            getBinding().continueButton.text = StringResources.getString("continue")
        } else {
            getBinding().continueButton.text = StringResources.getString("save")
        }
    }

    // A newly created adapter starts empty; later calls reattach it and pass the list on.
    private fun setupAdapter(list: List<ListItem>) {
        // The adapter field outlives the view. After onDestroyView, the next initViews takes the
        // else branch: it reattaches the same adapter and clears it with an empty list until the
        // next InitComplete arrives.
        if (adapter == null) {
            adapter = LanguageAdapter(this)
            getBinding().languagesList.adapter = adapter
            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter
            // has items, because the adapter starts empty.
            getBinding().languagesList.adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        } else {
            getBinding().languagesList.adapter = adapter
            adapter?.setItems(list)
        }
    }

    override fun onLanguageSelected(eLanguage: ELanguage) {
        viewModel.selectLanguage(eLanguage)
    }

    fun resetAdapter() {
        setupAdapter(emptyList())
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is destroyed, since the same adapter instance is
        // attached again to the next view.
        getBinding().languagesList.adapter = null
        super.onDestroyView()
    }

    override val headerItem: HeaderItem
        get() = if (viewModel.languageType == StartMode.CHOOSE) {
            HeaderItem(title = StringResources.getString("choose_language"), shouldShowBack = false,
                shouldShowSettings = false)
        } else {
            HeaderItem(title = StringResources.getString("language"), shouldShowBack = true,
                shouldShowSettings = false)
        }

}
