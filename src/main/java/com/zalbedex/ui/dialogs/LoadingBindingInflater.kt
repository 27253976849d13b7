/*
 * Exposes DialogLoadingBinding's inflate, imported under the alias DialogFragmentLoadingBinding,
 * as a stateless singleton function object.
 */
package com.zalbedex.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DialogLoadingBinding as DialogFragmentLoadingBinding

object LoadingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentLoadingBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentLoadingBinding {
        // Arguments pass through unchanged, so whether the root is attached to parent follows the
        // caller's flag.
        return DialogFragmentLoadingBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
