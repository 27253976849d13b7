/*
 * Shows the settings list in a RecyclerView and turns row taps into a sound toggle, a reset
 * confirmation dialog, or navigation to the statistics, language and about screens. initViews
 * creates the adapter and then asks the view model to load. The view model answers through an
 * event stream, which is collected only while the view is resumed: loading events toggle a dialog,
 * init events fill the adapter, and sound events refresh its sound icon. A confirmed reset dialog
 * calls back into the view model to reset the game.
 */
package com.zalbedex.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SettingsAdapter
import app.databinding.FragmentSettingsBinding
import app.ext.navigateSafeDirections
import app.managers.SoundManager
import app.ui.settings.SettingsFragmentHiltBase as BindingFragment
import core.SettingsFragmentDirections
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.dataClasses.LanguageArgs
import com.zalbedex.enums.EAlertDialogType
import com.zalbedex.enums.ESettingsRowType
import com.zalbedex.ui.language.LanguageFragment
import com.zalbedex.whatisit.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import helpers.StringResources

@AndroidEntryPoint
class SettingsFragment : BindingFragment<FragmentSettingsBinding>(), SettingsAdapter.SettingsListener {

    private val viewModel: SettingsFragmentViewModel by viewModels()

    /**
     * Nullable, and every use goes through a safe call, so an event that arrives while this is
     * null is silently dropped.
     */
    private var adapter: SettingsAdapter? = null

    @Inject
    lateinit var soundManager: SoundManager

    override val createBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding
        get() = InflateBindingFunction

    override val navigationId get() = R.id.settingsFragment

    override fun initViews() {
        setupRecyclerView()
        // The adapter is built first so that the InitComplete handler finds a non-null adapter to
        // fill.
        viewModel.init()
    }

    private fun setupRecyclerView() {
        adapter = SettingsAdapter(this)
        getBinding().rvSettings.adapter = adapter
        // With PREVENT_WHEN_EMPTY, a saved scroll position is held back until the adapter has
        // items, which happens only after InitComplete delivers them.
        getBinding().rvSettings.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onRowClick(rowType: ESettingsRowType) {
        // The click sound plays for every row type, including types that no branch below handles.
        soundManager.playSound("click")

        // Row types without a case here only play the sound and do nothing else.
        when (rowType) {
            ESettingsRowType.SOUNDS -> viewModel.onSoundClick()
            ESettingsRowType.RESET_GAME -> showResetGameDialog()
            ESettingsRowType.STATISTICS -> navigateToStatistics()
            ESettingsRowType.LANGUAGE -> navigateToLanguage()
            ESettingsRowType.ABOUT -> navigateToAbout()
            else -> {}
        }
    }

    override fun onAlertDialogPositiveClicked(dialogType: EAlertDialogType) {
        super.onAlertDialogPositiveClicked(dialogType)
        // Every dialog type goes to super first, but only RESET_GAME triggers the reset.
        if (dialogType == EAlertDialogType.RESET_GAME) {
            viewModel.onResetGame()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below it. Events are therefore handled only while the screen is in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect { event ->
                    handleUiEvent(event)
                }
            }
        }
    }

    private fun handleUiEvent(event: SettingsFragmentViewModel.Event) {
        when (event) {
            is SettingsFragmentViewModel.Event.Loading -> {
                showLoadingDialog(event.isLoading)
            }
            is SettingsFragmentViewModel.Event.InitComplete -> {
                adapter?.setItems(event.settings, event.currentLanguageCode)
            }
            is SettingsFragmentViewModel.Event.UpdateSound -> {
                adapter?.updateSoundIcon(event.isSoundWork)
            }
        }
    }

    // Asks for confirmation before the game progress is reset
    private fun showResetGameDialog() {
        showAlertDialog(
            StringResources.getString("reset_game_dialog_title"),
            StringResources.getString("reset_game_dialog_message"),
            StringResources.getString("reset_game_dialog_positive"),
            StringResources.getString("reset_game_dialog_negative"),
            dialogType = EAlertDialogType.RESET_GAME
        )
    }

    private fun navigateToStatistics() {
        navigateSafeDirections(
            SettingsFragmentDirections.toStatistics(),
            R.id.settingsFragment
        )
    }

    private fun navigateToLanguage() {
        // CHANGE start mode tells the language screen it was opened from settings rather than at
        // first launch.
        navigateSafeDirections(
            SettingsFragmentDirections.toLanguage(LanguageArgs(LanguageFragment.Companion.StartMode.CHANGE)),
            R.id.settingsFragment
        )
    }

    private fun navigateToAbout() {
        navigateSafeDirections(
            SettingsFragmentDirections.toAbout(),
            R.id.settingsFragment
        )
    }

    override val headerItem: HeaderItem
        get() = HeaderItem.createSimpleHeaderWithBack(StringResources.getString("setting"))

    override fun onDestroyView() {
        // Detaching lets the RecyclerView drop its adapter with the view, while this fragment's
        // adapter field keeps its own reference.
        getBinding().rvSettings.adapter = null
        super.onDestroyView()
    }
}
