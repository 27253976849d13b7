/*
 * Posts a notification built from the image of a random stored question whenever a broadcast
 * arrives. onReceive launches startNotification on Dispatchers.Default in the injected application
 * scope. startNotification reads the questions for the default language, picks one, looks up its
 * topic, then builds a bitmap according to the topic type and image type. loadBitmap fetches
 * images through Glide and yields null when offline or on failure, and any null or missing step
 * ends the work silently with no notification. showNotification posts the result under ID 1000 and
 * logs an analytics event.
 */
package com.zalbedex.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EGameType
import com.zalbedex.enums.ENotificationSource
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.whatisit.R
import common.Logger as DebugLogger
import common.GameConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.db.question.QuestionDao
import app.db.question.TopicDao
import app.ui2.BitmapUtils
import helpers.StringResources
import app.managers.AnalyticsEvents
import app.managers.DataSyncManager
import app.managers.SystemUtils
import base.BaseReceiver as CoroutineReceiver

class DailyQuestionNotificationReceiver : CoroutineReceiver()  {

    @Inject
    lateinit var database: KingimDatabase

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var utilsManager: SystemUtils

    @Inject
    lateinit var analyticsEventsManager: AnalyticsEvents

    /**
     * Returns the image at imageUrl, or null when the device is offline or Glide fails.
     * submit().get() blocks until the load finishes, so it must run off the main thread; onReceive
     * ensures this by using Dispatchers.Default.
     */
    private fun loadBitmap(context: Context, imageUrl : String ) : Bitmap? {

        if (!utilsManager.isNetworkConnected) {
            return null
        }

        var bitmap: Bitmap? = null

        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .submit()

        // Any exception from the blocking get, such as a failed load or an interruption, becomes
        // null, so callers treat it the same as having no network.
        bitmap = try {
            futureTarget.get()
        } catch (e: Exception) {
            null
        }

        return bitmap
    }

    /**
     * Picks the title by the id of the configured game type; any other game type gives an empty
     * title.
     */
    private fun getNotificationTitle() : String {
        return when (GameConfig.gameType.id) {
            EGameType.TRIVIA_QUIZ.id -> {
                StringResources.getString("daily_question_notification_general_title")
            }
            EGameType.LOGOMANIA.id -> {
                StringResources.getString("daily_question_notification_logo_title")
            }
            EGameType.FIND_THE_DIFFERENCE.id -> {
                StringResources.getString("daily_question_notification_differences_title")
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the bitmap both as the large icon and as the expanded big picture. The large icon is
     * cleared in the expanded view so the image does not appear twice.
     */
    private fun showNotification(context : Context, bitmap: Bitmap) {

        val messageTitle : String = getNotificationTitle()
        val messageText : String = StringResources.getString("daily_question_notification_drag_down")
        val messageOnClick : String = StringResources.getString("daily_question_notification_click_here")

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("source", ENotificationSource.DAILY_QUESTION.value )

        // Request code 100 keeps this PendingIntent separate from the daily coins one. Only the
        // source extra is attached, with no type or data extras.
        val pendingIntent =
            PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE)

        val bigStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(bitmap)
            .setSummaryText(messageOnClick)
            .bigLargeIcon(null as Bitmap?)

        val builder = NotificationCompat.Builder(context, "base_channel")
            .setContentTitle(messageTitle)
            .setContentText(messageText)
            .setLargeIcon(bitmap)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setStyle(bigStyle)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.primary_color))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val notificationManager = NotificationManagerCompat.from(context)
        // Because the ID is fixed at 1000, this replaces any earlier daily question notification
        // instead of adding another.
        notificationManager.notify(1000, builder.build())
        analyticsEventsManager.logNotification("daily_question_showed")
    }

    /**
     * Suspend function run from the coroutine started in onReceive; every early return leaves no
     * notification and no analytics event.
     */
    private suspend fun startNotification(context: Context) {

        DebugLogger.logMessage("DailyQuestionNotificationReceiver-> createNotification")

        val questionDao : QuestionDao = database.questionDao()
        val topicDao : TopicDao = database.progressDao()

        val languageCode = dataSyncManager.getDefaultLanguageCode()

        val questionList : List<QuestionModel> = questionDao.getQuestions(languageCode)

        // If there are no questions for the language, there is nothing to show; random() would
        // also throw on an empty list.
        if(questionList.isEmpty()) {
            return
        }

        val randomQuestion : QuestionModel = questionList.random()

        DebugLogger.logMessage("DailyQuestionNotificationReceiver-> createNotification-> randomQuestion: $randomQuestion")

        val topicId = randomQuestion.topicId
        val topic = topicDao.getTopic(topicId, languageCode)

        DebugLogger.logMessage("DailyQuestionNotificationReceiver-> createNotification-> topic: $topic")

        // A question whose topic is not found in this language is skipped.
        if (topic == null) return

        var bitmap : Bitmap? = null
        val imagePath = dataSyncManager.getQuestionImagePath(randomQuestion.folder, randomQuestion.image)

        DebugLogger.logMessage("DailyQuestionNotificationReceiver-> createNotification-> topicType: ${topic.topicType}")

        // Find-the-difference topics show the original and edited images together, joined by
        // BitmapUtils.concatBitmaps.
        if (topic.topicType == ETopicType.TYPE_FTD) {

            val editedImagePath = dataSyncManager.getEditedQuestionImagePath(randomQuestion.folder, randomQuestion.image)

            // Both images are loaded before either result is checked
            val bitmap1 = loadBitmap(context, imagePath)
            val bitmap2 = loadBitmap(context, editedImagePath)
            if (bitmap1 == null || bitmap2 == null) return
            bitmap = BitmapUtils.concatBitmaps(bitmap1, bitmap2)

            showNotification(context, bitmap)
        } else {
            when (randomQuestion.questionImageType) {
                EQuestionImageType.TYPE_NORMAL, EQuestionImageType.TYPE_MASK -> {

                    // Normal and mask images are passed through BitmapUtils.tintBitmap with -1; a
                    // null result from either the load or the tint stops the notification.
                    bitmap = loadBitmap(context, imagePath) ?: return

                    bitmap = BitmapUtils.tintBitmap(bitmap, -1 )?: return

                    showNotification(context, bitmap)
                }
                EQuestionImageType.TYPE_ZOOM -> {

                    bitmap = loadBitmap(context, imagePath) ?: return

                    // A bitmap with no width is skipped before any cropping.
                    if (bitmap.width <= 0) return

                    val imageWidth = bitmap.width
                    val imageHeight = bitmap.height

                    // Crop only when the zoom area lies inside the image
                    if (randomQuestion.zoomPoint.x + randomQuestion.zoomPoint.imageSize <= imageWidth && randomQuestion.zoomPoint.y + randomQuestion.zoomPoint.imageSize <= imageHeight) {
                        // Example: a zoom point of x=100, y=50 and size 200 on a 400x300 image
                        // passes the check (300<=400, 250<=300) and crops a 200x200 square from
                        // (100,50). With x=250 the sum is 450, which exceeds 400, so no
                        // notification is shown.
                        bitmap = Bitmap.createBitmap(bitmap, randomQuestion.zoomPoint.x.toInt(), randomQuestion.zoomPoint.y.toInt(), randomQuestion.zoomPoint.imageSize.toInt(), randomQuestion.zoomPoint.imageSize.toInt())
                        showNotification(context, bitmap)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null) {

            // The work runs on Dispatchers.Default because it reads the database and blocks on
            // image downloads.
            applicationScope.launch(Dispatchers.Default) {
                startNotification(context)
            }
        }
    }

}
