/*
 * Provides a base dialog fragment that inflates a view binding, applies the theme, cancelability,
 * window size and background chosen by the subclass, and sends the back key to a subclass hook.
 * The show method will not add the fragment a second time while the isShown flag is set, and
 * onDismiss clears that flag. The binding exists only from onCreateView to onDestroyView. After
 * the view is created, onViewCreated calls onRestoreState, setupViews and subscribeToViewModel in
 * that order, so subclasses can read their arguments before they build views and observe data.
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
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import common.Logger

abstract class BaseDialogFragment<VB : ViewBinding> : androidx.fragment.app.DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view tree
     * after its view is destroyed.
     */
    private var _binding: VB? = null
    /**
     * Set only after a commit that does not throw, and reset in onDismiss.
     */
    private var isShown: Boolean = false

    /**
     * Read this only between onCreateView and onDestroyView, while the backing field holds a
     * binding.
     */
    protected val binding: VB get() = _binding as VB

    override fun show(manager: FragmentManager, tag: String?) {

        // A repeated call while the dialog is showing is ignored, so rapid double calls do not
        // stack two copies.
        if (isShown) {
            return
        }

        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            // The flag is set only if commit did not throw. An IllegalStateException, such as a
            // commit after the state was saved, is logged and the flag stays false.
            isShown = true
        } catch (e: IllegalStateException) {
            Logger.logError(e, "BaseDialogFragment -> show dialog-> error: ${e.message}")
            Log.d("BaseDialogFragment", "FragmentTransaction Exception $e")
        }
    }

    /**
     * Returns an inflate function. onCreateView calls it with attachToParent set to false, so the
     * dialog window hosts the root and the container does not.
     */
    abstract fun createBinding(): (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB

    protected abstract fun isDialogCancelable(): Boolean

    protected abstract fun getWindowSize(): Pair<Int, Int>

    protected abstract fun getThemeResId(): Int

    protected abstract fun isTransparentBackground(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getThemeResId())
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The same value goes to the fragment and, if a dialog exists, to the dialog, so the back
        // key and outside touches follow one rule.
        val isCancelable = isDialogCancelable()
        setCancelable(isCancelable)
        dialog?.setCancelable(isCancelable)
        dialog?.setCanceledOnTouchOutside(isCancelable)
    }

    protected abstract fun subscribeToViewModel()

    protected abstract fun onRestoreState(arguments: Bundle?)

    protected abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding()(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets show add the fragment again after it closes.
        setShown(false)
    }

    override fun dismiss() {
        try {
            // An exception thrown while dismissing is logged and is not rethrown.
            super.dismiss()
        } catch (e: Exception) {
            Logger.logError(e, "BaseDialogFragment-> dismiss-> ERROR: ${e.message}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logMessage("${javaClass.simpleName}-> onViewCreated")
        onRestoreState(arguments)
        setupViews()
        subscribeToViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Every back key event is consumed, so the default cancel never runs. onBackPressed runs
        // only on key up or on a null event, once per press. All other keys return false and pass
        // through.
        dialog.setOnKeyListener { di: DialogInterface, i: Int, event: KeyEvent? ->
            if (i == KeyEvent.KEYCODE_BACK) {
                if (event == null || event.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                }
                true
            } else {
                false
            }
        }

        val window = dialog.window
        if (window != null) {
            // The window background becomes transparent only when the subclass asks for it.
            if (isTransparentBackground()) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }

            // The first value is the width and the second is the height, passed straight to
            // setLayout.
            val dimensions = getWindowSize()
            window.setLayout(dimensions.first, dimensions.second)
        }
        return dialog
    }

    protected abstract fun onBackPressed()

    private fun setShown(isShown: Boolean) {
        this.isShown = isShown
    }

    companion object
}
