/*
 * Sends app events to several analytics SDKs: named events with Bundle parameters go to Firebase,
 * progression, ad and business events to GameAnalytics, and purchase and ad revenue to Adjust and
 * Singular. The topic, level and question methods build a Bundle tagged with the current dbType
 * and "Topic N"/"Level N" labels, then route it through logEvent. dbType is mutable state that
 * these methods read at call time, so callers must assign it before logging progress or calling
 * setDbTypeDimension. The Firebase instance is created only on first use.
 */
package app.analytics

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.gameanalytics.sdk.GAAdAction
import com.gameanalytics.sdk.GAAdType
import com.gameanalytics.sdk.GAProgressionStatus
import com.gameanalytics.sdk.GameAnalytics
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalbedex.db.models.QuestionModel
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import constants.AppLinkProvider as StoreConfig
import app.device.DeviceInfo
import app.extensions.MicrosConverter
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the Application so the SDK instances and the country lookup for Crashlytics can reach a
 * context at any time after construction.
 */
class AnalyticsTracker(private val application: Application) {
    /**
     * Kotlin's default lazy is synchronized, so the Firebase instance is fetched once even under
     * concurrent first calls; the getter below reads its value on every access.
     */
    private val firebaseLazy = lazy { FirebaseAnalytics.getInstance(application) }
    private val firebaseAnalytics get() = firebaseLazy.value

    private val facebookLazy = lazy { AppEventsLogger.newLogger(application.applicationContext) }

    /**
     * Shared by every event that reports db_type and by the GameAnalytics progression tiers; it
     * must be assigned before those methods run, because they read its current value rather than a
     * copy.
     */
    var dbType: String = ""

    /**
     * The same id is given to Firebase and Crashlytics so analytics users and crash reports can be
     * matched.
     */
    fun setUserId2(userUDID: String) {
        firebaseAnalytics.setUserId(userUDID)

        FirebaseCrashlytics.getInstance().setUserId(userUDID)
    }

    /**
     * Country and language are attached as custom keys to later crash reports.
     */
    fun setCrashlyticsKeys() {
        FirebaseCrashlytics.getInstance().setCustomKey("country", DeviceInfo.getCountry(application))
        FirebaseCrashlytics.getInstance().setCustomKey("language", DeviceInfo.getLanguage())
    }

    fun setDbTypeDimension() {
        // The dimension and user property are set only when the store config lists more than one
        // db type; with a single type, nothing is sent.
        if (StoreConfig.instance.dbTypes.size > 1) {
            (GameAnalytics::setCustomDimension01)(dbType)
            firebaseAnalytics.setUserProperty("DbType", dbType)
        }
    }

    /**
     * A new empty Bundle is the default, so events without parameters still reach Firebase with a
     * non-null Bundle.
     */
    fun logEvent(event: String, param: Bundle = Bundle()) {
        firebaseAnalytics.logEvent(event, param)
    }

    /**
     * Firebase gets the label "Topic 7" for topic 7, while GameAnalytics gets the bare "7" as the
     * second progression tier under dbType.
     */
    fun logTopicStart(topicId: Int) {
        logEvent("topic_start", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId"))

        GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, dbType, topicId.toString())
    }

    fun logTopicFinish(topicId: Int) {
        logEvent("topic_finish", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId"))

        GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, dbType, topicId.toString())
    }

    fun logTopicUnlock(topicId: Int) {
        logEvent("topic_unlock", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId"))
    }

    fun logTopicOpen(topicId: Int) {
        logEvent("topic_open", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId"))
    }

    fun logTopicLockedClicked(topicId: Int) {
        logEvent("topic_locked_clicked", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId"))
    }

    fun logLevelStart(topicId: Int, levelNum: Int) {
        logEvent("level_start", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))

        // Builds a three-tier progression, so topic 3, level 5 becomes (dbType, "3", "5") in
        // GameAnalytics.
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, dbType, topicId.toString(), levelNum.toString())
    }

    fun logLevelFinish(topicId: Int, levelNum: Int) {
        logEvent("level_finish", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))

        GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, dbType, topicId.toString(), levelNum.toString())
    }

    fun logLevelUnlock(topicId: Int, levelNum: Int) {
        logEvent("level_unlock", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    /**
     * The level number is part of the event name, so level 4 logs "level_num_open_4", which is a
     * distinct event per level. The parameter order here is level first, unlike logLevelStart.
     */
    fun logLevelNumOpen(levelNum: Int, topicId: Int) {
        logEvent("level_num_open_$levelNum", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    fun logLevelLockedClicked(levelNum: Int, topicId: Int) {
        logEvent("level_locked_clicked", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    fun logLevelOpen(levelNum: Int, topicId: Int) {
        logEvent("level_open", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    /**
     * levelNum is optional and comes before questionId, so callers that skip it must name
     * questionId.
     */
    fun logQuestionOpen(topicId: Int, levelNum: Int? = null, questionId: Int) {
        val bundle = Bundle()
        bundle.putString("db_type", dbType)
        bundle.putString("topic_id", "Topic $topicId")
        // When levelNum is null, the level_num key is left out instead of being stored as null.
        levelNum?.run { bundle.putString("level_num", "Level $this") }
        bundle.putString("question_id", "Question $questionId")
        logEvent("question_open", bundle)
    }

    /**
     * All four labels are read from the QuestionModel, and solving_time is passed in whatever type
     * the model holds.
     */
    fun logQuestionSolve(question: QuestionModel) {
        logEvent("question_solve", bundleOf(
            "db_type" to dbType,
            "topic_id" to "Topic ${question.topicId}",
            "level_num" to "Level ${question.levelNum}",
            "question_id" to "Question ${question.questionId}",
            "solving_time" to question.solvingTime))
    }

    /**
     * The dbType parameter shadows the property, so this event carries the caller's value, which
     * may be null, not the tracker's current dbType.
     */
    fun logQuestionRestart(question: QuestionModel, dbType: String?) {
        logEvent("question_ftd_restart", bundleOf(
            "topic_id" to "Topic ${question.topicId}",
            "level_num" to "Level ${question.levelNum}",
            "question_id" to "Question ${question.questionId}",
            "db_type" to dbType))
    }

    fun logLowMemory(desc: String) {
        logEvent("low_memory", bundleOf("low_memory_desc" to desc))
    }

    /**
     * One event name per session number, e.g. 3 gives "session_num_3"; the interstitial and reward
     * counters below follow the same pattern.
     */
    fun logSessionNum(i: Int) {
        logEvent("session_num_$i")
    }

    fun logBug(bugType: String) {
        logEvent("bug", bundleOf("bug_type" to bugType))
    }

    fun logRating(type: String) {
        logEvent("rating", bundleOf("rating_type" to type))
    }

    fun logNotification(notificationType: String?) {
        logEvent("notifications", bundleOf("notification_type" to notificationType))
    }

    fun logInterstitialNum(i: Int) {
        logEvent("interstitial_num_$i")
    }

    fun logRewardNum(i: Int) {
        logEvent("reward_num_$i")
    }

    /**
     * Firebase receives only the reward type, while GameAnalytics also receives the ad network,
     * with the type used as the placement.
     */
    fun logRewarded(type: String, adNetwork: String) {
        logEvent("rewarded", bundleOf("rewarded_type" to type) )

        GameAnalytics.addAdEvent(GAAdAction.RewardReceived, GAAdType.RewardedVideo, adNetwork, type)
    }

    fun logDbTypeStart() {
        logEvent("db_type_start", bundleOf("db_type" to dbType))

        // A single-tier progression keyed only by dbType, sitting above the topic and level tiers
        // logged elsewhere.
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, dbType)
    }

    fun logDbTypeFinish() {
        logEvent("db_type_finish", bundleOf("db_type" to dbType))

        GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, dbType)
    }

    fun logRewardedClicked(type: String) {
        logEvent("rewarded_clicked", bundleOf("rewarded_type" to type))
    }

    fun logPremiumClicked(premiumType: String?) {
        logEvent("premium_clicked", bundleOf("premium_type" to premiumType))
    }

    fun logPremiumPurchased(premiumType: String?) {
        logEvent("premium_purchased", bundleOf("premium_type" to premiumType))
    }

    fun logMarketPremiumClicked() {
        logEvent("market_premium_clicked")
    }

    fun logMarketPremiumPurchased() {
        logEvent("market_premium_purchased")
    }

    fun logDownloadGame(gameId: String) {
        logEvent("download_our_game", bundleOf("download_game_id" to gameId))
    }

    fun logDownloadRewardedGame(gameId: String) {
        logEvent("download_rewarded_our_game", bundleOf("download_rewarded_game_id" to gameId))
    }

    fun logSpendVirtualCurrency(currencyType: String?, amount: Double) {
        logEvent("spend_virtual_currency", bundleOf(
            "spend_virtual_currency_type" to currencyType,
            "currency_amount" to amount))
    }

    /**
     * The Int amount is widened to Double, so currency_amount has the same type as in the spend
     * event.
     */
    fun logEarnVirtualCurrency(currencyType: String?, amount: Int) {
        logEvent("earn_virtual_currency", bundleOf(
            "earn_virtual_currency_type" to currencyType,
            "currency_amount" to amount.toDouble()))
    }

    /**
     * One purchase is reported to three SDKs: GameAnalytics with the cents value and the Play
     * receipt and signature, Singular with the price and the Purchase, and Adjust with the price
     * and order id under the caller's event token.
     */
    fun logPurchase(skuDetails: SkuDetails, itemType: String, purchase: Purchase, adjustPurchaseEventToken: String) {
        // Both values come from the same priceAmountMicros: a decimal amount for Singular and
        // Adjust, and cents for GameAnalytics.
        val price = MicrosConverter.microsToAmount(skuDetails.priceAmountMicros)
        val amountInCents = MicrosConverter.microsToCents(skuDetails.priceAmountMicros)

        GameAnalytics.addBusinessEvent(
            skuDetails.priceCurrencyCode,
            amountInCents,
            itemType,
            skuDetails.sku,
            "default_cart",
            purchase.originalJson,
            "google_play",
            purchase.signature)

        Singular.revenue(skuDetails.priceCurrencyCode, price, purchase)

        val adjustEvent = AdjustEvent(adjustPurchaseEventToken)
        adjustEvent.setRevenue(price, skuDetails.priceCurrencyCode)
        adjustEvent.setOrderId(purchase.orderId)

        Adjust.trackEvent(adjustEvent)
    }

    fun logAdImpression(adUnitId: String, currencyCode: String, precision: Int, adUnitFormat: String, networkClassName: String, valueMicros: Long) {
        val data = JSONObject()
        // If any put throws, the stack trace is printed and the impression is still sent with the
        // fields added before the failure.
        try {
            data.put("adunit_id", adUnitId)
            data.put("currency", currencyCode)
            data.put("precision", precision)
            data.put("adunit_format", adUnitFormat)
            data.put("network_class_name", networkClassName)
            // Revenue goes to GameAnalytics in raw micros, while the other revenue methods in this
            // class convert micros to an amount first.
            data.put("revenue", valueMicros)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The AdMob SDK version string is sent alongside the impression data.
        GameAnalytics.addImpressionAdMobEvent(MobileAds.getVersionString(), data)
    }

    fun logAdRevenue(adValue: AdValue, adUnit: String, networkClassName: String) {
        // The ad revenue source is given as "admob_sdk", and the micros value is converted to an
        // amount before Adjust receives it.
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(MicrosConverter.microsToAmount(adValue.valueMicros), adValue.currencyCode)
        adRevenue.setAdRevenueUnit(adUnit)
        adRevenue.setAdRevenueNetwork(networkClassName)
        Adjust.trackAdRevenue(adRevenue)
    }

    fun logSingularAdRevenue(currencyCode: String, valueMicros: Long, adUnitId: String, networkClassName: String) {
        // The micros value is converted to an amount before it reaches Singular, and the network
        // and ad unit are added on the next line.
        val data = SingularAdData("Admob", currencyCode, MicrosConverter.microsToAmount(valueMicros))

        data.withAdUnitId(adUnitId).withNetworkName(networkClassName)

        Singular.adRevenue(data)
    }

    fun logOurGamesDownloadFailure(reason: String?) {
        logEvent("kingim_games_download_failure", bundleOf("kingim_games_download_failure_reason" to reason))
    }

    // Logged straight to Firebase, mirroring its standard ad impression parameters
    fun logAdImpressionMimic(networkName: String, adUnitFormat: String, adUnitName: String, valueMicros: Long, currency: String, precision: Int) {
        // Unlike logAdImpression, the value is converted from micros to an amount before it is
        // logged.
        val value = MicrosConverter.microsToAmount(valueMicros)

        // Calls Firebase directly instead of going through logEvent, which gives the same result
        // because logEvent only forwards.
        firebaseAnalytics.logEvent("ad_impression_mimic", bundleOf(
            "ad_platform" to "Admob",
            "ad_source" to networkName,
            "ad_format" to adUnitFormat,
            "ad_unit_name" to adUnitName,
            "value" to value,
            "currency" to currency,
            "precision" to precision))
    }

    companion object Defaults
}
