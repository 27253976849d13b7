/*
 * Shows a cancelable, transparent, wrap-content dialog whose contents are driven entirely by a
 * view model's state stream. subscribeToViewModel collects that stream only while the view is
 * resumed, and each state either fills the texts and register form, updates the timer, toggles the
 * loader or register clickability, hides the form, or closes the dialog. The register button
 * passes the typed email and name back to the view model, which then decides the next state.
 */
package com.zalbedex.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.HiltWelcomeDialogFragment as BaseBindingDialogFragment
import app.di.BaseFeatureComponent
import app.binding.TournamentEndDialogBinding as DialogFragmentTournamentEndBinding
import com.zalbedex.whatisit.R
import kotlinx.coroutines.launch
import helpers.StringResources

class TournamentEndDialogFragment : BaseBindingDialogFragment<DialogFragmentTournamentEndBinding>() {

    /**
     * Ensures inject runs at most once per fragment instance, even if injectIfNeeded is called
     * again.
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
     * viewModels() scopes the view model to this fragment.
     */
    private val viewModel: TournamentEndDialogFragmentViewModel by viewModels()

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    override fun isTransparentBackground(): Boolean = true

    override fun isDialogCancelable(): Boolean = true

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentTournamentEndBinding =
        DialogFragmentTournamentEndBinding::inflate

    override fun onRestoreState(bundle: Bundle?) {
        // No-op
    }

    override fun setupViews() {
        // No-op
    }

    override fun onBackPressed() {
        // Back press closes the dialog directly.
        dismiss()
    }

    override fun getWindowSize(): Pair<Int, Int> = Pair(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

    override fun subscribeToViewModel() {
        // Tied to the view lifecycle, so collection ends when the view is destroyed;
        // repeatOnLifecycle stops it on pause and starts a fresh collect on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { viewState ->
                    when (viewState) {
                        // Idle is the state that closes the dialog.
                        TournamentEndDialogFragmentViewModel.ViewState.Idle -> dismiss()
                        is TournamentEndDialogFragmentViewModel.ViewState.AfterInit -> applyContent(viewState.topicName, viewState.isRegistered)
                        is TournamentEndDialogFragmentViewModel.ViewState.InitTournamentTimer -> binding.tvTournamentTimer.text = viewState.timeLeftString
                        // Dismiss only hides the register layout; the dialog itself stays open.
                        TournamentEndDialogFragmentViewModel.ViewState.Dismiss -> {
                            binding.layoutRegister.visibility = View.GONE
                        }
                        is TournamentEndDialogFragmentViewModel.ViewState.ShowLoader -> {
                            if (viewState.show) {
                                binding.pbLoader.visibility = View.VISIBLE
                            } else {
                                binding.pbLoader.visibility = View.GONE
                            }
                        }
                        is TournamentEndDialogFragmentViewModel.ViewState.RegisterBtnClickable -> {
                            // Changes only clickability; any listener set in applyContent stays
                            // attached.
                            binding.tvRegister.isClickable = viewState.clickable
                        }
                    }
                }
            }
        }
    }

    /**
     * Every text is looked up by key at runtime, and the message key is given the topic name as
     * its single input. For an already registered user the form is hidden and no click listener is
     * set.
     */
    private fun applyContent(topicName: String, isRegistered: Boolean) {
        val title = StringResources.getString("tournament_end_dialog_title")
        binding.tvTitle.text = title
        val message = StringResources.getString("tournament_end_dialog_message", input = listOf(topicName))
        binding.tvMessage.text = message
        val tournamentEndText = StringResources.getString("tournament_end_text")
        binding.tvTournamentEnd.text = tournamentEndText
        // Register form
        val registerTitle = StringResources.getString("register_title")
        binding.tvRegisterTitle.text = registerTitle
        val fullNameHint = StringResources.getString("full_name")
        binding.etFullName.hint = fullNameHint
        val emailHint = StringResources.getString("email_address")
        binding.etEmailAddress.hint = emailHint
        val registerButtonTitle = StringResources.getString("register")
        binding.tvRegister.text = registerButtonTitle
        if (isRegistered) {
            binding.layoutRegister.visibility = View.GONE
        } else {
            binding.layoutRegister.visibility = View.VISIBLE
            // The listener is set only for unregistered users; a later AfterInit state sets it
            // again, replacing the previous one.
            binding.tvRegister.setOnClickListener { onRegisterClick(binding) }
        }
    }

    /**
     * Reads both fields at click time and forwards the raw text without checking it; any
     * validation or feedback comes back through the state stream.
     */
    private fun onRegisterClick(binding: DialogFragmentTournamentEndBinding) {
        viewModel.onRegisterClicked(
            email = binding.etEmailAddress.text.toString(),
            name = binding.etFullName.text.toString()
        )
    }
}
