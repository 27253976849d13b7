/*
 * Receives the return broadcast and starts the return notification service without checking app
 * state, unlike the daily path.
 */
package com.zalbedex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalbedex.service.ReturnNotificationService
import app.util2.AppLogger

class ReturnNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.log("ReturnNotificationReceiver->  onReceive")
        ReturnNotificationService.startService(context)
    }
}
