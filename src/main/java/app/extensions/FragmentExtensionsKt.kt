/*
 * Wraps Navigation component calls so that a navigation runs only while the controller is still at
 * the expected destination, and failures are logged instead of thrown. It also passes a result
 * back to the previous back stack entry.
 */
package app.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import app.util2.AppLogger

/**
 * A null current destination also counts as a mismatch and returns false.
 */
fun Fragment.isCurrentDestination(destinationId: Int): Boolean {
    val currentDestination = findNavController().currentDestination?.id

    if (currentDestination != destinationId) {
        AppLogger.log2("FragmentExtensions -> May not navigate: current destination is not the current fragment.")
        return false
    }

    return true
}

/**
 * If a first navigation already moved the controller, a repeated trigger fails the destination
 * check and is ignored. Any exception from navigate is caught and only logged.
 */
fun Fragment.navigateSafe(
    @IdRes resId: Int,
    @IdRes currentDestinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        if (isCurrentDestination(currentDestinationId)) {
            findNavController().navigate(resId, args, navOptions, navigatorExtras)
        }
    } catch (ex: java.lang.Exception) {
        AppLogger.log2("NAVIGATE SAFE ERROR: ${ex.message}")
    }
}

/**
 * Works like navigateSafe but takes generated directions, and it also logs the case where
 * navigation is refused.
 */
fun Fragment.navigateSafeDirections(
    directions: NavDirections,
    @IdRes currentDestinationId: Int,
    navOptions: NavOptions? = null
) {
    try {
        if (isCurrentDestination(currentDestinationId)) {
            AppLogger.log2("Navigate Safe - > may navigate OK")
            findNavController().navigate(directions, navOptions)
        } else {
            AppLogger.log2("Navigate Safe - > may navigate ERROR!!!")
        }
    } catch (ex: Exception) {
        AppLogger.log2("NAVIGATE SAFE ERROR: ${ex.message}")
    }
}

/**
 * Stores value under key in the previous entry's SavedStateHandle; when there is no previous
 * entry, nothing is written.
 */
fun <T> Fragment.setBackStackResult(value: T, key: String) {
    findNavController()
        .previousBackStackEntry?.apply {
            savedStateHandle[key] = value
        }
}
