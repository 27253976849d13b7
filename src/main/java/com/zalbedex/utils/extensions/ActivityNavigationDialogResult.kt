package com.zalbedex.utils.extensions

import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.navigation.findNavController
import common.Logger

/**
 * Hands the result that a dialog left under key in destinationId's saved state to onResult, once,
 * when that destination resumes; the observer goes when this activity is destroyed.
 */
fun <T> ComponentActivity.getNavigationDialogResult(
    @IdRes navHostId: Int,
    destinationId: Int,
    key: String,
    onResult: (T) -> Unit
) {
    try {
        val entry = findNavController(navHostId).getBackStackEntry(destinationId)
        val observer = ActivityNavigationDialogObserver()
        observer.entry = entry
        observer.key = key
        @Suppress("UNCHECKED_CAST")
        observer.callback = { onResult(it as T) }
        entry.lifecycle.addObserver(observer)
        lifecycle.addObserver(ActivityNavigationDialogRemover(entry, observer))
    } catch (e: Exception) {
        Logger.logMessage("getNavigationDialogResult-> ERROR: ${e.message}")
    }
}
