/*
 * Shows a general alert dialog whose texts, title image, cancelability and type all come from
 * navigation arguments, and reports the user's choice back as navigation results. A button press
 * plays a click sound, posts a result under that button's key carrying the dialog type, and
 * dismisses. Every dismissal also posts a dismiss result, so callers can tell how the dialog
 * ended.
 */
package com.zalbedex.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.zalbedex.dataClasses.callbacks.AlertDialogCallback
import com.zalbedex.whatisit.R
import app.databinding.DialogFragmentAlertBinding
import app.dialog.AlertDialogFragmentArgs
import app.dialog.HiltAlertDialogFragment
import app.ext.setNavigationResult
import app.managers.SoundManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlertDialogFragment : HiltAlertDialogFragment<DialogFragmentAlertBinding>() {

    private val args: AlertDialogFragmentArgs by navArgs()

    @Inject
    lateinit var soundManager : SoundManager


    override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentAlertBinding =
        DialogFragmentAlertBinding::inflate


    override fun getThemeResId(): Int = R.style.BaseDialogTheme
    override fun isDialogCancelable(): Boolean = args.isDialogCancelable
    override fun getWindowSize(): Pair<Int, Int> = -2 to -2

    override fun isTransparentBackground(): Boolean = true

    override fun subscribeToViewModel() {}

    override fun onBackPressed() {
        // When the dialog is not cancelable, back presses are ignored.
        if (args.isDialogCancelable) dismiss()
    }


    override fun onRestoreState(bundle: Bundle?) {

      }

    override fun setupViews() {
        // A null or empty argument hides its view, so a dialog with no title or no negative button
        // shows neither.
        bindText(args.title, binding.title)
        bindText(args.message, binding.message)
        bindText(args.positiveButton, binding.positiveButton)
        bindText(args.negativeButton, binding.negativeButton)

        // This places the image at the end of the title; a resource id of 0 leaves that slot
        // empty.
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, args.titleImageRes, 0)

        binding.positiveButton.setOnClickListener { onPositiveClick() }
        binding.negativeButton.setOnClickListener { onNegativeClick() }
    }

    private fun bindText(text: String?, view: TextView) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    private fun onPositiveClick() {
        soundManager.playSound("click")
        setNavigationResult(AlertDialogCallback(args.dialogType), "alertDialogPositiveResult")
        dismiss()
    }

    private fun onNegativeClick() {
        soundManager.playSound("click")
        setNavigationResult(AlertDialogCallback(args.dialogType), "alertDialogNegativeResult")
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dismiss() from either button also ends here, so after a button press the caller gets
        // both that button's result and this dismiss result, in that order.
        setNavigationResult(AlertDialogCallback(args.dialogType), "alertDialogDismissResult")
    }
}
