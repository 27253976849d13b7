/*
 * Runs as a short-lived foreground service that picks a random stored question, turns its image
 * into a bitmap and posts it as a big-picture notification that opens the main screen.
 * onStartCommand reschedules the next run, arms a 15-second timeout and launches the work on the
 * IO dispatcher. Most paths end by calling killService directly, and the timeout ends the rest.
 * killService cancels the timer, the pending image load and the lifecycle scope, then stops the
 * service. The companion flag serviceRunning is set in onCreate and cleared on stop, and
 * startServiceIfInBackground reads it to avoid overlapping runs.
 */
package com.zalbedex.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.zalbedex.db.KingimDatabase
import com.zalbedex.enums.EGameType
import com.zalbedex.enums.ENotificationType
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.utils.BackgroundListener
import com.zalbedex.whatisit.R
import app.util2.AppLogger
import common.GameConfig
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.managers.AnalyticsEvents as AnalyticsTracker
import app.managers.DataSyncManager
import app.managers.SystemUtils as DeviceHelper
import app.ui2.BitmapUtils
import app.ui2.NotificationChannels

class DailyNotificationService : DailyNotificationServiceBase() {
    @Inject
    lateinit var dataSyncManager: DataSyncManager
    @Inject
    lateinit var kingimDb: KingimDatabase
    @Inject
    lateinit var analyticsEventsManager: AnalyticsTracker
    @Inject
    lateinit var utilsManager: DeviceHelper
    /**
     * Timer started by startServiceTimeout. killService cancels it, so a finished run does not
     * fire a second stop.
     */
    private var serviceTimeoutJob: Job? = null
    /**
     * Last Glide request, kept so killService can clear it if the service stops while a download
     * is still blocking.
     */
    private var futureTarget: FutureTarget<Bitmap>? = null

    /**
     * Goes foreground at once, because a service started with startForegroundService must call
     * startForeground soon after starting. It then marks a run as active for the companion check.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        serviceRunning = true
    }

    /**
     * Calls killService again, so a stop from the system also cancels the timer, the image load
     * and the scope before the flag is cleared.
     */
    override fun onDestroy() {
        AppLogger.log("DailyNotification-> onDestroy")
        killService()
        serviceRunning = false
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppLogger.log("DailyNotification -> onStartCommand")
        // Repeated here so that every start command, not only the one that creates the instance,
        // meets the foreground requirement.
        startForegroundNotification()
        // The next daily run is scheduled before any work, so it is set no matter how this run
        // ends.
        utilsManager.scheduleDailyNotification()
        startServiceTimeout()
        // The database reads and the blocking Glide get run on the IO dispatcher, off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                generateDailyNotification()
            } catch (ex: Exception) {
                // killService cancels the scope with this message
                if ((ex.message ?: "") == "cancellationTimeOut") {
                    killService()
                    AppLogger.log("DailyNotification-> SCOPE TIMEOUT EXCEPTION", true)
                } else {
                    // Any other failure, such as a database or bitmap error, is logged and also
                    // stops the service.
                    AppLogger.logError(ex, "DailyNotification-> daily notification service: TRY/CATCH ERROR - " + ex.message)
                    killService()
                }
            }
        }
        // Not sticky: if the system kills the process, the service is not recreated, and the next
        // run relies on the schedule set above.
        return START_NOT_STICKY
    }

    /**
     * Cancels any earlier timer first, so repeated start commands keep a single 15-second deadline
     * counted from the latest start.
     */
    private fun startServiceTimeout() {
        serviceTimeoutJob?.cancel()
        serviceTimeoutJob = lifecycleScope.launch {
            delay(15000)

            doAfterTimeOutCompleted()
        }
    }

    private fun doAfterTimeOutCompleted() {
        AppLogger.log("DailyNotification-> doAfterTimeOutCompleted", true)
        killService()
    }

    /**
     * Chooses one question at random from the default-code set, then branches first on its topic
     * type and then on its image type. Most branches end by either posting one notification or
     * stopping the service.
     */
    private suspend fun generateDailyNotification() {
        AppLogger.log("DailyNotification-> generateDailyNotification-> starting point")
        val questionRepository = kingimDb.questionDao()
        val topicDao = kingimDb.progressDao()
        // The questions and topics are stored under the default code, as the screens read them.
        val dbTypeCode = dataSyncManager.getDefaultLanguageCode()
        val questionsByDbType = questionRepository.getQuestionsByLocale(dbTypeCode)
        // With no questions stored there is nothing to show, so the service stops without a
        // notification.
        if (questionsByDbType.isNullOrEmpty()) {
            AppLogger.log("DailyNotification-> generateDailyNotification-> DATA IS EMPTY")
            abortService()
            return
        }
        val randomQuestion = questionsByDbType.random(Random)
        AppLogger.log("DailyNotification-> generateDailyNotification-> randomQuestion: $randomQuestion")
        val topic = topicDao.getTopic(randomQuestion.topicId, dbTypeCode)
        AppLogger.log("DailyNotification-> generateDailyNotification-> topic: $topic")
        // A question whose topic row is missing for this code cannot be shown, so the run stops.
        if (topic == null) {
            abortService()
            return
        }
        val url = dataSyncManager.getQuestionImageUrl(randomQuestion.folder, randomQuestion.image)
        // Difference topics load both the original and the edited image and show them joined. If
        // only the edited image fails, the original is shown alone; if the original fails, the run
        // stops.
        if (topic.topicType == ETopicType.TYPE_FTD) {
            AppLogger.log("DailyNotification-> generateDailyNotification-> ETopicType.TYPE_FTD")
            val editedImageUrl = dataSyncManager.getEditedQuestionImageUrl(
                randomQuestion.folder,
                randomQuestion.image
            )
            val bitmapFromUrl = getBitmapFromUrl(url)
            val bitmapFromUrl2 = getBitmapFromUrl(editedImageUrl)
            if (bitmapFromUrl2 != null && bitmapFromUrl != null) {
                val concatBitmaps = BitmapUtils.concatBitmaps(bitmapFromUrl, bitmapFromUrl2)
                // When joining the two images fails, the original alone is shown rather than
                // nothing.
                if (concatBitmaps == null) {
                    showNotification(bitmapFromUrl)
                    return
                } else {
                    showNotification(concatBitmaps)
                    return
                }
            } else if (bitmapFromUrl != null) {
                showNotification(bitmapFromUrl)
                return
            } else {
                abortService()
                return
            }
        }
        when (randomQuestion.questionImageType) {
            EQuestionImageType.TYPE_NORMAL -> {
                val bitmapFromUrl3 = getBitmapFromUrl(url)
                if (bitmapFromUrl3 != null) {
                    // Normal images are tinted white before showing. If tinting returns null,
                    // nothing is posted here and the 15-second timeout stops the service.
                    val tintBitmap = BitmapUtils.tintBitmap(bitmapFromUrl3, Color.WHITE)
                    if (tintBitmap != null) {
                        showNotification(tintBitmap)
                    }
                } else {
                    abortService()
                }
            }

            EQuestionImageType.TYPE_ZOOM -> {
                val bitmapFromUrl4 = getBitmapFromUrl(url)
                val bitmap = bitmapFromUrl4
                // Crops a square of side imageSize at the zoom point, but only if it fits. For a
                // 500x400 image with x=100, y=50 and size 200, the checks give 300<=500 and
                // 250<=400, so a 200x200 crop at (100,50) is shown. With x=350 the sum is 550>500
                // and the run stops.
                if (bitmap != null && bitmap.width > 0) {
                    val width = bitmap.width
                    val height = bitmap.height
                    val x = randomQuestion.zoomPoint.x
                    val y = randomQuestion.zoomPoint.y
                    val imageSize = randomQuestion.zoomPoint.imageSize
                    val imageSize2 = randomQuestion.zoomPoint.imageSize
                    if (x + imageSize <= width && y + imageSize2 <= height) {
                        showNotification(
                            Bitmap.createBitmap(
                                bitmap,
                                x.toInt(),
                                y.toInt(),
                                imageSize.toInt(),
                                imageSize2.toInt()
                            )
                        )
                    } else {
                        abortService()
                    }
                } else {
                    abortService()
                }
            }

            EQuestionImageType.TYPE_EMOJI -> {
                // Emoji questions need no download, because the question text itself is drawn into
                // a bitmap.
                val createTextBitmap = BitmapUtils.createTextBitmap(randomQuestion.questionTxt)
                if (createTextBitmap != null) {
                    showNotification(createTextBitmap)
                    return
                } else {
                    abortService()
                    return
                }
            }
            // Tap and mask questions are not turned into a notification, so the run stops without
            // posting.
            EQuestionImageType.TYPE_TAP -> killService()

            EQuestionImageType.TYPE_MASK -> killService()

        }
    }

    /**
     * Blocks the calling thread until Glide finishes the load, so it must run off the main thread,
     * and it returns null on a failed load. With no network it stops the whole service at once and
     * returns null.
     */
    private fun getBitmapFromUrl(url: String): Bitmap? {
        return if (!utilsManager.isNetworkConnected) {
            AppLogger.log("DailyNotification-> getBitmapFromUrl-> NO INTERNET!", true)
            abortService()
            null
        } else {
            val futureTarget = Glide
                .with(this)
                .asBitmap()
                .load(url)
                .submit()
            // Stored before waiting, so killService can clear this request if the service stops
            // mid-download.
            this.futureTarget = futureTarget
            try {
                return futureTarget.get()
            } catch (ex: Exception) {
                AppLogger.log("DailyNotification-> getBitmapFromUrl-> futureTarget ERROR: " + ex.message, true)
            }
            null
        }
    }

    private fun getNotificationTitle(context: Context): String {
        // The title depends on the configured game type, and any other type gets an empty title.
        return when (GameConfig.gameType.id) {
            EGameType.TRIVIA_QUIZ.id -> context.getString(R.string.daily_notification_superquizmc_title)
            EGameType.LOGOMANIA.id -> context.getString(R.string.daily_notification_logoquiz_title)
            EGameType.FIND_THE_DIFFERENCE.id -> context.getString(R.string.daily_notification_differencequiz_title)
            else -> ""
        }
    }

    /**
     * Tears down in order: the timer, the image request, then the lifecycle scope. The scope's
     * cancellation message is what the catch in onStartCommand matches to tell a deliberate stop
     * from a real error. It then leaves foreground, stops the service and removes the foreground
     * notification by id. Posted question notifications use other ids, so they stay visible.
     */
    private fun killService() {
        AppLogger.log("DailyNotification-> killService")
        serviceTimeoutJob?.cancel()
        futureTarget?.let { Glide.with(this).clear(it) }
        val CANCELLATION_TIME_OUT_MSG = "cancellationTimeOut"
        lifecycleScope.cancel(CancellationException(CANCELLATION_TIME_OUT_MSG))
        stopForeground(true)
        stopSelf()
        val systemService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        systemService.cancel(NOTIFICATION_ID)
        serviceRunning = false
    }

    private fun showNotification(bitmap: Bitmap) {
        // Channels are created before posting, because on Android 8 and later a notification on a
        // channel that does not exist is not shown.
        NotificationChannels.createNotificationChannels(applicationContext)
        val notificationTitle = getNotificationTitle(this)
        val builder = NotificationCompat.Builder(this, "kingim_channel")
        builder.setContentTitle(notificationTitle)
        builder.setContentText(getString(R.string.daily_notification_drag_down))
        builder.setLargeIcon(bitmap)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setAutoCancel(true)
        // The expanded view shows the image as the big picture and hides the large icon, which
        // would otherwise repeat the same bitmap.
        builder.setStyle(
            NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .setSummaryText(getString(R.string.daily_notification_click_here))
                .bigLargeIcon(null as Bitmap?)
        )
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.color = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val intent = Intent(this, MainActivity::class.java)
        // The type extra carries the daily value for the opened activity to read.
        intent.putExtra("type", ENotificationType.DAILY.value)
        // A random request code with FLAG_CANCEL_CURRENT gives each notification its own
        // PendingIntent. FLAG_IMMUTABLE keeps the intent fixed, as newer Android versions require
        // one of the mutability flags.
        builder.setContentIntent(
            PendingIntent.getActivity(
                applicationContext,
                Random.nextInt(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val systemService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time in milliseconds truncated to Int, so successive notifications
        // usually get different ids and do not replace one another.
        systemService.notify(System.currentTimeMillis().toInt(), builder.build())
        analyticsEventsManager.logNotification("daily_notification_question_appeared")
        // Posting is the last step of a successful run, so the service stops right after it.
        killService()
    }

    private fun abortService() {
        killService()
    }

    private fun startForegroundNotification() {
        NotificationChannels.createNotificationChannels(applicationContext)
        val title = this.getString(R.string.app_name)
        // Foreground notification with the app name as title and empty text, shown while the work
        // runs.
        startForeground(NOTIFICATION_ID, NotificationChannels.buildServiceNotification(this, title, "").build())
    }

    companion object {
        /**
         * Id of the foreground notification, which killService cancels.
         */
        private const val NOTIFICATION_ID = 1875

        /**
         * Shared by all instances in the process. It is true from onCreate until killService or
         * onDestroy runs.
         */
        private var serviceRunning: Boolean = false
        val isServiceRunning: Boolean
            get() = serviceRunning

        /**
         * Starts the service only when the app is in the background and no run is active. When the
         * app is in the foreground nothing is started and no notification is posted.
         */
        fun startServiceIfInBackground(context: Context) {
            AppLogger.log("DailyNotification-> isAppInBackground: " + BackgroundListener.isInBackground() + ", isServiceRunning: " + isServiceRunning + " ")
            if (BackgroundListener.isInBackground() && !isServiceRunning) {
                AppLogger.log("DailyNotification-> APP IN BACKGROUND!")
                val intent = Intent(context, DailyNotificationService::class.java)
                ContextCompat.startForegroundService(context, intent)
            } else {
                AppLogger.log("DailyNotification-> APP IN FRONT!")
            }
        }
    }
}
