/*
 * Receives the daily broadcast and hands it to the daily notification service, which starts only
 * while the app is in the background and no run is active.
 */
package com.zalbedex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalbedex.service.DailyNotificationService
import app.util2.AppLogger

class DailyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.log("DailyNotification->  onReceive")
        DailyNotificationService.startServiceIfInBackground(context)
    }
}
