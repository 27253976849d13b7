/*
 * Guarded navigation for fragments. Each navigate call first checks through canNavigate that the
 * NavController's current destination is the given fragment id, and otherwise skips with a log
 * message. Exceptions thrown while navigating are caught and logged rather than propagated.
 * setNavigationResult hands a value back through the previous back stack entry's saved state.
 */
package app.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import common.Logger

internal fun Fragment.canNavigate(
    @IdRes currentFragmentId: Int
): Boolean {
    // A null current destination also counts as a mismatch and returns false.
    return if (findNavController().currentDestination?.id == currentFragmentId) true else {
        Logger.logMessage("FragmentExtensions -> May not navigate: current destination is not the current fragment.")
        false
    }
}

fun Fragment.navigateSafe(
    @IdRes actionId: Int,
    @IdRes currentFragmentId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        if (canNavigate(currentFragmentId))
            findNavController().navigate(actionId, args, navOptions, navigatorExtras)
    } catch (e: Exception) {
        Logger.logMessage("NAVIGATE SAFE ERROR: ${e.message}")
    }
}

fun Fragment.navigateSafeDirections(
    @NonNull directions: NavDirections,
    @IdRes currentFragmentId: Int,
    navOptions: NavOptions? = null
) {
    try {
        if (canNavigate(currentFragmentId)) {
            Logger.logMessage("Navigate Safe - > may navigate OK")
            findNavController().navigate(directions, navOptions)
        } else {
            Logger.logMessage("Navigate Safe - > may navigate ERROR!!!")
        }
    } catch (e: Exception) {
        Logger.logMessage("NAVIGATE SAFE ERROR: ${e.message}")
    }
}

fun <T> Fragment.setNavigationResult(result: T, key: String) {
    // Stores the value under key in the previous entry's SavedStateHandle; nothing happens when
    // there is no previous entry.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
