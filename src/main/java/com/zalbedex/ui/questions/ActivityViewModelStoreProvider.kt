/*
 * Resolves the ViewModelStore of the fragment's activity at call time, failing if no activity is
 * attached.
 */
package com.zalbedex.ui.questions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
