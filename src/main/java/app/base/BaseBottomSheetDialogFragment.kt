/*
 * Provides an abstract base for bottom sheet dialogs built on view binding: subclasses supply the
 * binding inflater, argument reading, view setup, listener setup and back-key handling, and this
 * class calls them in a fixed order. onCreateView inflates the binding and onDestroyView clears
 * it. onViewCreated then reads the arguments, sets up views and listeners, and asks for the sheet
 * to open fully once the dialog shows. show() and onDismiss share the isShowing flag so that one
 * instance is not added twice.
 */
package app.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.extensions.ensureBundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalbedex.whatisit.R

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView, while _binding holds the inflated
     * binding.
     */
    protected val binding: VB
        get() = _binding as VB

    /**
     * Set true only after show() commits its transaction, and cleared in onDismiss, so a second
     * show() on an open dialog does nothing.
     */
    private var isShowing = false

    /**
     * The returned function is called with attachToParent set to false.
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The back key is consumed on both its down and up events, but onBackKeyPressed runs
            // only on the up event, so the dialog's default back handling never runs; every other
            // key passes through.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) handleBackKey(keyCode) else keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    private fun handleBackKey(keyCode: Int): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyPressed()
            true
        } else {
            false
        }
    }

    protected abstract fun onBackKeyPressed()

    protected abstract fun readArguments(args: Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here because the fragment machinery adds it to the container
        // itself.
        _binding = getBindingInflater().invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold the destroyed views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resetting the flag lets the same instance be shown again after it is dismissed.
        isShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments Filter
        val args = arguments.ensureBundle()

        // Arguments are read before initViews and initListeners, so both can use whatever
        // readArguments stores.
        readArguments(args)

        initViews()

        initListeners()

        // Expand the bottom sheet
        dialog?.setOnShowListener { di ->
            expandBottomSheet(di)
        }
    }

    /**
     * Sets the peek height to the sheet container's full laid-out height, so the sheet opens with
     * all of its content showing. Nothing happens if the container view is not found.
     */
    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let { parentLayout ->
            val behaviour = bottomSheetDialog.behavior
            behaviour.peekHeight = parentLayout.height
            parentLayout.parent.parent.requestLayout()
        }
    }

    protected abstract fun initViews()

    protected abstract fun initListeners()

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShowing) return
        // commit() throws IllegalStateException when it runs after the host's state is saved; the
        // exception is logged and isShowing stays false.
        try {
            manager.beginTransaction().apply {
                add(this@BaseBottomSheetDialogFragment, tag)
                commit()
            }
            isShowing = true
        } catch (e: IllegalStateException) {
            Log.d("BaseDialogFragment", "FragmentTransaction Exception $e")
        }
    }
}
