package com.zalbedex.utils.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import common.Logger

/**
 * Hands the result that a dialog left under resultKey in navigationId's saved state to onResult,
 * once, when that destination resumes; the observer goes when this fragment's view is destroyed.
 */
fun Fragment.getNavigationDialogResult(
    @IdRes navigationId: Int,
    resultKey: String,
    onResult: (Any) -> Unit
) {
    try {
        val entry = findNavController().getBackStackEntry(navigationId)
        val observer = FragmentNavigationDialogObserver()
        observer.entry = entry
        observer.key = resultKey
        observer.callback = onResult
        entry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(FragmentNavigationDialogRemover(entry, observer))
    } catch (e: Exception) {
        Logger.logMessage("getNavigationDialogResult-> ERROR: ${e.message}")
    }
}
