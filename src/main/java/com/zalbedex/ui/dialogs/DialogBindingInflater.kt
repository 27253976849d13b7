/*
 * Wraps DialogFragmentAlertBinding's three-argument inflate in a stateless singleton typed as a
 * function, so it can be passed wherever such an inflater factory is expected.
 */
package com.zalbedex.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogFragmentAlertBinding

object DialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentAlertBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentAlertBinding {
        return DialogFragmentAlertBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
