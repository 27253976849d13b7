/*
 * Yields the host activity's ViewModelStore on each call, throwing while the fragment is detached.
 */
package com.zalbedex.ui.questions

import androidx.fragment.app.Fragment

internal class ActivityViewModelStoreDelegate(private val fragment: Fragment) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
