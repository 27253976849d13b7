/*
 * Wraps the settings binding's inflate call in a singleton three-argument function, so it can be
 * passed wherever an inflater lambda is expected.
 */
package com.zalbedex.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentSettingsBinding

internal object InflateBindingFunction :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding {
    /**
     * Forwards all three arguments unchanged; p3 controls whether the inflated root is attached to
     * p2.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentSettingsBinding = FragmentSettingsBinding.inflate(p1, p2, p3)
}
