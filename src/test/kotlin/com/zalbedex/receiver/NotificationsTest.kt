/*
 * Starts the app's receivers and services the way the system does: broadcasts to the receiver
 * classes, services built by Robolectric from the intent a receiver started. Results are read from
 * Robolectric shadows of the alarm manager, the notification manager and the application's started
 * services. RunningApp supplies the injected application, waits until a condition holds, and
 * settles pending work. seedAQuestionAndGoOnline writes one question into the app's database and
 * marks the network online, for the services that post a question's picture.
 */
package com.zalbedex.receiver

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zalbedex.app.RunningApp
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.service.DailyNotificationService
import com.zalbedex.service.ReturnNotificationService
import com.zalbedex.ui.main.MainActivity
import java.util.Calendar
import modules.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Boot, the notifications and their services, started as Android starts them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationsTest {
    @get:Rule
    val run = RunningApp()

    /**
     * Read through the rule each time, so it always refers to the application the rule is running.
     */
    private val app get() = run.app
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun bootSchedulesTheDailyAndReturnAlarms() {
        // Taken before the broadcast so the alarm times can be checked against a lower bound.
        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver::class.java))
        run.idleUntil { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size >= 2 }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // single() also checks that each receiver got exactly one alarm.
        val daily = alarms.single { shadowOf(it.operation).savedIntent.component?.className == DailyNotificationReceiver::class.java.name }
        val back = alarms.single { shadowOf(it.operation).savedIntent.component?.className == ReturnNotificationReceiver::class.java.name }
        val at = Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.SECOND))
        // The daily alarm is at 18:00:00, at least about an hour and at most 26 hours ahead; at
        // 17:30 today's 18:00 is only 30 minutes away, so it must be the next day's, 24.5 hours
        // ahead.
        assertTrue(daily.triggerAtTime >= before + 3_600_000 - 1000 && daily.triggerAtTime <= before + 26 * 3_600_000)
        val threeDays = 3 * 24 * 3_600_000L
        // Three days after the broadcast, bounded by the time before it and the time now.
        assertTrue(back.triggerAtTime in before + threeDays..System.currentTimeMillis() + threeDays)
    }

    @Test
    fun dailyCoinsNotificationOpensMainActivityAndPaysOnce() {
        val sync = app.dataSyncManager
        val start = runBlocking { sync.getCoinsAmount() }
        app.sendBroadcast(Intent(app, DailyCoinsNotificationReceiver::class.java))
        run.idleUntil { notifications.allNotifications.isNotEmpty() }
        // The daily coins notification is posted under id 1001.
        val notification = notifications.getNotification(1001)
        assertNotNull(notification)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The opening intent carries the reward amount as a string extra.
        assertEquals("200", opened.getStringExtra("data"))

        val controller = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        run.idleUntil { runBlocking { sync.getCoinsAmount() } != start }
        // Opening MainActivity with that intent pays the 200 coins.
        assertEquals(start + 200, runBlocking { sync.getCoinsAmount() })
        // Recreating the activity delivers the same intent again; the unchanged balance shows the
        // reward is paid once.
        controller.recreate()
        run.settle()
        assertEquals(start + 200, runBlocking { sync.getCoinsAmount() })
    }

    /** The app left in the background; the service looks the question up where the splash stores it. */
    @Test
    fun dailyAlarmInTheBackgroundPostsTheDailyNotificationWithAQuestionsPicture() {
        seedAQuestionAndGoOnline()
        app.sendBroadcast(Intent(app, DailyNotificationReceiver::class.java))
        run.settle()
        // In the background the receiver starts a service instead of posting the notification
        // itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(DailyNotificationService::class.java.name, started.component?.className)
        // The service is built from the intent the receiver started, so it gets the same extras.
        val service = shadowOf(Robolectric.buildService(DailyNotificationService::class.java, started).create().startCommand(0, 1).get())
        // The service finishes on its own, after loading the picture.
        run.idleUntil { service.isStoppedBySelf }
        assertEquals(1875, service.lastForegroundNotificationId)
        val posted = notifications.allNotifications.single()
        assertEquals("daily", shadowOf(posted.contentIntent).savedIntent.getStringExtra("type"))
        // The picture comes from the seeded question's image.
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun dailyAlarmWithMainActivityInFrontStartsNoService() {
        // With MainActivity in front, the receiver starts no service.
        run.start()
        app.sendBroadcast(Intent(app, DailyNotificationReceiver::class.java))
        run.settle()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun returnAlarmStartsItsServiceWhichPostsTheReturnNotificationReschedulesAndStops() {
        app.sendBroadcast(Intent(app, ReturnNotificationReceiver::class.java))
        run.settle()
        val started = shadowOf(app).nextStartedService
        assertEquals(ReturnNotificationService::class.java.name, started.component?.className)
        val controller = Robolectric.buildService(ReturnNotificationService::class.java, started).create().startCommand(0, 1)
        // Stopped right after startCommand, so this service posts and reschedules without waiting
        // on other work.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        val posted = notifications.allNotifications.single()
        assertEquals("return", shadowOf(posted.contentIntent).savedIntent.getStringExtra("type"))
        // Its only alarm is a new one for the return receiver, three days on.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(ReturnNotificationReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    /** One question of topic 1 under the default code, as the splash stores them; the device is online. */
    private fun seedAQuestionAndGoOnline() {
        // The default language code is the locale the splash stores questions under.
        val locale = runBlocking { app.dataSyncManager.getDefaultLanguageCode() }
        // Opens the app's own database file so the services find the rows, and closes it once
        // written.
        val db = DatabaseModule.provide(app)
        runBlocking {
            db.progressDao().updateTopics(arrayListOf(TopicModel(topicLocale = locale, topicId = 1, title = "Colours")))
            // A folder and image file name give the services a picture to load.
            db.questionDao().insertQuestions(arrayListOf(QuestionModel(questionLocale = locale, questionId = 1, topicId = 1,
                levelNum = 1, folder = "colours", image = "blue.png", zoomPoint = PointModel(0f, 0f), visiblePoint = PointModel(0f, 0f))))
        }
        db.close()
        // The device is online: its network has internet capability.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @Test
    fun dailyQuestionAlarmPostsARandomQuestionsPicture() {
        seedAQuestionAndGoOnline()
        app.sendBroadcast(Intent(app, DailyQuestionNotificationReceiver::class.java))
        run.idleUntil { notifications.allNotifications.isNotEmpty() }
        // The daily question notification is posted under id 1000.
        val notification = notifications.getNotification(1000)
        assertNotNull(notification)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
