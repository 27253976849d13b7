/*
 * Callable object that returns FirebaseFirestore.getInstance(), the default app's shared instance,
 * on each call.
 */
package com.zalbedex.ui.splash

import com.google.firebase.firestore.FirebaseFirestore

internal object FirestoreInstanceProvider : () -> FirebaseFirestore {
    override operator fun invoke(): FirebaseFirestore {
        return FirebaseFirestore.getInstance()
    }
}
