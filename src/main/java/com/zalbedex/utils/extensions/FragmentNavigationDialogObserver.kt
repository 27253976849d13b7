/*
 * When the observed lifecycle resumes, takes the value stored under key in the entry's saved
 * state, removes it and passes it to callback if it is non-null. All three properties must be set
 * first.
 */
package com.zalbedex.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class FragmentNavigationDialogObserver : LifecycleEventObserver {
    lateinit var entry: NavBackStackEntry
    lateinit var key: String
    lateinit var callback: (Any) -> Unit

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
            val retrievedResult = entry.savedStateHandle.get<Any>(key)
            // Clearing the key first ensures each stored result reaches callback at most once.
            entry.savedStateHandle.remove<Any>(key)
            if (retrievedResult != null) {
                callback(retrievedResult)
            }
        }
    }
}
