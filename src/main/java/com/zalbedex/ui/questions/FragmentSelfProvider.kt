/*
 * Returns the wrapped fragment itself wherever a fragment-producing function is needed.
 */
package com.zalbedex.ui.questions

import androidx.fragment.app.Fragment

internal class FragmentSelfProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
