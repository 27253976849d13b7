/*
 * Reacts to device boot by asking the injected helper to schedule the daily and the return
 * notification again. A broadcast with any other action is only logged and changes nothing.
 */
package com.zalbedex.receiver

import android.content.Context
import android.content.Intent
import base.BaseReceiver
import app.util2.AppLogger
import javax.inject.Inject
import app.managers.SystemUtils as DeviceHelper

class BootReceiver : BaseReceiver() {

    @Inject
    lateinit var utilsManager: DeviceHelper

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        AppLogger.log("BootReceiver-> onReceive")

        val action = intent.action
        if (action == Intent.ACTION_BOOT_COMPLETED) {
            utilsManager.scheduleDailyNotification()
            utilsManager.scheduleReturnNotification()
        }
    }
}
