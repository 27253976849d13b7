// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging):
// the real one asks Google's servers for the registration token, which can't be had here (with the
// placeholder API key it fails at once, and About's token fetch then ended the app). This one makes
// the install's token itself: a random id, kept in the app's preferences, the same on every call.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            val token = preferences.getString("token", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("token", it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        /** Like the real one, needs the default FirebaseApp. */
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
