/*
 * Returns the fragment's arguments Bundle when invoked, throwing IllegalStateException that names
 * the fragment if none were set.
 */
package com.zalbedex.ui.questions

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
