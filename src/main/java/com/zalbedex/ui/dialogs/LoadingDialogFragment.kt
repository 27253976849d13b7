/*
 * Shows a loading dialog that cannot be cancelled, displays the loading message in
 * switchingTextView, and closes the dialog itself if it is still open 30 seconds after setup.
 * setupViews starts the timeout on a main-thread scope owned by the fragment. onDismiss cancels
 * that scope, so a dismissal made elsewhere stops the pending timeout.
 */
package com.zalbedex.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.zalbedex.whatisit.R
import common.Logger
import app.databinding.DialogLoadingBinding as DialogFragmentLoadingBinding
import app.dialog.HiltLoadingDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import helpers.StringResources

class LoadingDialogFragment : HiltLoadingDialogFragment<DialogFragmentLoadingBinding>() {

    companion object {}

    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLoadingBinding =
        DialogFragmentLoadingBinding::inflate


    //////////////////////////////////////////
    //REGION: onCreate->show->dismiss
    //////////////////////////////////////////

    override fun getThemeResId() = R.style.BaseDialogTheme

    override fun isDialogCancelable() = false
    override fun getWindowSize(): Pair<Int, Int> {
        return Pair(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isTransparentBackground(): Boolean = false

    override fun subscribeToViewModel() {
    }

    /**
     * This is empty, so a back press does nothing while the dialog is up.
     */
    override fun onBackPressed() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.logMessage("LoadingDialogFragment-> onDismiss")
        // This cancels the pending timeout; after this the scope stays inactive, so startTimeout
        // launches nothing more.
        scope.cancel()
    }

    override fun onRestoreState(bundle: Bundle?) {
    }

    override fun setupViews() {
        startTimeout()
        binding.switchingTextView.showMessages(StringResources.getString("loading_dialog_message"))
    }

    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and Dispatchers.Main lets the
     * timeout call dismiss on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Dismisses the dialog if it is still showing after 30 seconds.
    private fun startTimeout() {
        // This is false only once onDismiss has cancelled the scope.
        if (scope.isActive) {
            scope.launch {
                delay(30000L)
                Logger.logMessage("LoadingDialogFragment-> TIME OUT")
                doWhenTimeout()
            }
        }
    }

    private fun doWhenTimeout() {
        try {
            // Any exception from dismiss here is logged and not rethrown, so it does not spread
            // out of the timeout coroutine.
            dismiss()
        } catch (e: Exception) {
            Logger.logError(e, log = "LoadingDialogFragment-> doWhenTimeout-> dismiss error: ${e.message}")
        }

    }

}
