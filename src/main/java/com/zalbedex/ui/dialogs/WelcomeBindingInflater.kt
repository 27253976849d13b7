/*
 * Turns WelcomeDialogBinding's inflate, aliased as DialogFragmentWelcomeBinding, into a singleton
 * (LayoutInflater, ViewGroup?, Boolean) function that holds no state.
 */
package com.zalbedex.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WelcomeDialogBinding as DialogFragmentWelcomeBinding

object WelcomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentWelcomeBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentWelcomeBinding {
        // A null parent is passed straight through to inflate.
        return DialogFragmentWelcomeBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
