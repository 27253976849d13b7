/*
 * Bundles navigation directions with the Int resource ID of the current fragment.
 */
package com.zalbedex.dataClasses

import androidx.navigation.NavDirections

data class NavigateAction(val navDirections: NavDirections, val currentFragmentResId: Int)
