/*
 * Supplies, on each call, the host activity's default ViewModel factory; requireActivity throws
 * while the fragment is detached.
 */
package com.zalbedex.ui.questions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryDelegate(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
