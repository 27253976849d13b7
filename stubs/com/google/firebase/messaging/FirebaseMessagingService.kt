// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which goes with the FirebaseMessaging
// stand-in: no server sends messages or new tokens here, so nothing calls these.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
