/*
 * Returns the hosting activity's default ViewModel factory whenever invoked, so it is looked up
 * lazily and throws without an activity.
 */
package com.zalbedex.ui.questions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
