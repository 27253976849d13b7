package com.zalbedex.dataClasses

import r1.s_2

/**
 * currentFragmentResId records the fragment resource id that goes with navDirections.
 */
data class NavigateAction(val navDirections: s_2, val currentFragmentResId: Int)
