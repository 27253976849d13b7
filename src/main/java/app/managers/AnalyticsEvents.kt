/*
 * Sends the app's analytics events to Firebase Analytics, and sends ad revenue, purchases and
 * level starts to Adjust or GameAnalytics as well. Nearly every public log method builds a Bundle
 * of parameters and passes it through logEvent, which logs a debug line and catches any exception
 * from the Firebase call. The class keeps a language code and a country code set through setters.
 * Level and question events and sendLanguageProperty read the language code, so setLanguageCode
 * must run first or they send an empty string. The numbered milestone events only fire for counts
 * listed in the companion object.
 */
package app.managers

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.gameanalytics.sdk.GAProgressionStatus
import com.gameanalytics.sdk.GameAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalbedex.dataClasses.ImpressionData
import constants.AppLinkProvider
import helpers.LanguageProvider
import common.Logger

class AnalyticsEvents(private val application: Application) {
    private var languageCode = ""
    private var countryCode = ""

    /**
     * Created on first access rather than at construction, so building this class does not touch
     * Firebase until an event or property is actually sent.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(application)
    }

    private fun getAnalytics():FirebaseAnalytics{
        return firebaseAnalytics
    }

    /**
     * Sets the same id on Analytics and Crashlytics, so a user's crash reports and events carry a
     * matching identifier.
     */
    fun setUserId2(userUDID: String){
        getAnalytics().setUserId(userUDID)
        FirebaseCrashlytics.getInstance().setUserId(userUDID)
    }

    fun setCrashlyticsKeys() {
        // The country comes from LanguageProvider here, not from the countryCode field set by
        // setCountryCode.
        FirebaseCrashlytics.getInstance().setCustomKey("country", LanguageProvider.getCountryCode(application))

        FirebaseCrashlytics.getInstance().setCustomKey("language", LanguageProvider.getLanguageCode())
    }

    fun logEvent(event: String, bundle: Bundle = Bundle()) {
        // The message is written before the try, so the event is logged locally even when the
        // Firebase call then throws.
        Logger.logMessage("AnalyticsEventsManager-> logEvent-> event: $event, param: $bundle")

        try {
            getAnalytics().logEvent(event, bundle)
        }
        catch (e: Exception){
            Logger.logError(e,"AnalyticsEventsManager-> logEvent-> Exception")
        }
    }

    fun sendLanguageProperty(){
        // Sends whatever languageCode holds at call time, which is an empty string until
        // setLanguageCode has been called.
        getAnalytics().setUserProperty("LanguageCode", languageCode)
    }

    fun logQuestionSolved(currentTopicId: Int){
        val bundle = Bundle()
        bundle.putString("topic_id", currentTopicId.toString())
        logEvent("question_solved", bundle)
    }


    fun logAdImpression(impressionData: ImpressionData) {
        Logger.logMessage("AnalyticsEventsManager-> impressionData: $impressionData")
        // Converts micros to whole currency units, for example 2500000 micros becomes 2.5.
        val valueDouble = impressionData.valueMicros / 1000000.0

        Logger.logMessage("AnalyticsEventsManager-> valueMicrosDouble: $valueDouble")

        // The check comes after the debug logging, so with ads disabled the impression is logged
        // locally but no revenue goes to Adjust and no Firebase event is sent.
        if(AppLinkProvider.isAdsDisabled()){
            return
        }

        // Tags the revenue with the ad network source string that Adjust expects for this SDK.
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(valueDouble, impressionData.currency)
        Adjust.trackAdRevenue(adRevenue)

        val bundle = Bundle()
        bundle.putString("ad_platform", impressionData.adPlatform)
        bundle.putString("ad_source", impressionData.adSource)
        bundle.putString("ad_format", impressionData.adFormat)
        bundle.putString("ad_unit_name", impressionData.adUnitId)
        bundle.putDouble("value", valueDouble)
        // Both the converted value and the raw micros are sent, so reports can use either unit.
        bundle.putLong("valuemicros", impressionData.valueMicros)
        bundle.putString("currency", impressionData.currency)
        bundle.putString("precision", impressionData.precision)

        logEvent("paid_ad_impression", bundle)

        // The same bundle is sent a second time under a separate event name, so two Firebase
        // events are recorded per impression.
        logEvent("paid_ad_impression2", bundle)
    }

    fun logAppOpenAd() {
        logEvent("app_open_ad", Bundle())

    }

    fun logInterstitialAd() {
        logEvent("interstitial_ad", Bundle())
    }

    fun logRewardedAd(type: String) {
        val bundle = Bundle()
        bundle.putString("rewarded_type", type)
        logEvent("rewarded_ad", bundle)
    }

    fun logDownloadRewardedGame(gameId: String){
        val bundle = Bundle()
        bundle.putString("download_rewarded_game_id", gameId)
        logEvent("download_rewarded_our_game", bundle)
    }

    fun logRewardedAdClicked(type: String) {
        val bundle = Bundle()
        bundle.putString("rewarded_type", type)
        logEvent("rewarded_ad_clicked", bundle)
    }

    fun logPremiumPurchased(stage: String?) {
        val bundle = Bundle()
        // A null stage is stored as a null string value instead of leaving the key out.
        bundle.putString("premium_type", stage)
        logEvent("premium_purchased", bundle)
    }

    fun logQurekaClicked(qurekaClickedSource: String) {
        val bundle = Bundle()
        bundle.putString("qureka_clicked_source", qurekaClickedSource)
        logEvent("qureka_clicked", bundle)
    }

    fun logSocialSupport(socialSupportPlatform: String) {
        val bundle = Bundle()
        bundle.putString("social_support_platform", socialSupportPlatform)
        logEvent("social_support", bundle)
    }

    fun logShareGame(shareGamePlatforms: String) {
        val bundle = Bundle()
        bundle.putString("share_game_platform", shareGamePlatforms)
        logEvent("share_game", bundle)
    }

    fun logMigrateDbToLanguage() {
        logEvent("migrate_from_old_db_type_to_language", Bundle())
    }

    fun logRating(type: String) {
        val bundle = Bundle()
        bundle.putString("rating_type", type)
        logEvent("rating", bundle)
    }

    fun logBug(bugType: String) {
        val bundle = Bundle()
        bundle.putString("bug_type", bugType)
        logEvent("bug", bundle)
    }

    fun logLowMemory(desc: String) {
        val bundle = Bundle()
        bundle.putString("low_memory_desc", desc)
        logEvent("low_memory", bundle)
    }

    fun logNotification(notificationType: String?) {
        val bundle = Bundle()
        bundle.putString("notification_type", notificationType)
        logEvent("notifications", bundle)
    }

    fun logInterstitialAdNum(interstitialAdNumber: Int) {
        // Only milestone counts are reported, so 5 logs interstitial_ad_num_5 and 6 logs nothing.
        if (interstitialAdNumber !in interstitialAdNums) return


        logEvent("interstitial_ad_num_$interstitialAdNumber", Bundle())
    }

    fun logAppOpenAdNum(appOpenAdNumber: Int) {
        // With the app-open list, each of counts 1 through 5 gets its own event and 10 is the next
        // one.
        if (appOpenAdNumber !in appOpenAdNums) return

        logEvent("app_open_ad_num_$appOpenAdNumber", Bundle())
    }

    fun logRewardedAdNum(rewardedAdNumber: Int) {
        if (rewardedAdNumber !in rewardedAdNums) return

        logEvent("rewarded_ad_num_$rewardedAdNumber", Bundle())
    }

    fun logSession() {
        logEvent("session", Bundle())
    }

    fun logSessionNum(sessionNumber: Int) {
        // Works the same way as the ad milestones, for example session 3 logs session_num_3 and
        // session 7 is skipped.
        if (sessionNumber !in sessionNums) return
        logEvent("session_num_$sessionNumber", Bundle())
    }

    fun logSpinWheel() {
        logEvent("spin_wheel", Bundle())
    }

    fun logPurchase(
        sku: String,
        priceAmount: Double,
        priceCurrencyCode: String,
        purchaseToken: String,
        adjustPurchaseEventToken: String
    ) {
        // The caller supplies the Adjust event token. The revenue and the purchase token, used as
        // the order id, go to Adjust.
        val purchaseEvent = AdjustEvent(adjustPurchaseEventToken)
        purchaseEvent.setRevenue(priceAmount, priceCurrencyCode)
        purchaseEvent.setOrderId(purchaseToken)
        Adjust.trackEvent(purchaseEvent)

        val bundle = Bundle()
        // Firebase only receives the SKU, not the price or the currency.
        bundle.putString("purchase_sku", sku)
        logEvent("purchase", bundle)
    }

    // The events below carry the language code as their db_type, the name the levels screens use.
    fun logLevelStart(topicId: Int, levelNum: Int) {
        logEvent("level_start", bundleOf(
            "db_type" to languageCode,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))

        // Reports a progression start with the language code, the topic and the level as its three
        // levels, using plain numbers rather than the "Topic"/"Level" labels used in the Firebase
        // bundle.
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, languageCode, topicId.toString(), levelNum.toString())
    }

    fun logLevelNumOpen(levelNum: Int, topicId: Int) {
        // The level number is part of the event name, so each level produces a distinct event,
        // such as level_num_open_3.
        logEvent("level_num_open_$levelNum", bundleOf(
            "db_type" to languageCode,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    fun logLevelLockedClicked(levelNum: Int, topicId: Int) {
        logEvent("level_locked_clicked", bundleOf(
            "db_type" to languageCode,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    fun logLevelOpen(levelNum: Int, topicId: Int) {
        logEvent("level_open", bundleOf(
            "db_type" to languageCode,
            "topic_id" to "Topic $topicId",
            "level_num" to "Level $levelNum"))
    }

    fun logQuestionOpen(topicId: Int, levelNum: Int? = null, questionId: Int) {
        val bundle = Bundle()
        bundle.putString("db_type", languageCode)
        bundle.putString("topic_id", "Topic $topicId")
        // The Bundle is built by hand so that level_num can be left out entirely when no level is
        // given.
        levelNum?.run { bundle.putString("level_num", "Level $this") }
        bundle.putString("question_id", "Question $questionId")
        logEvent("question_open", bundle)
    }

    fun logSpendVirtualCurrency(currencyType: String?, amount: Double) {
        // The amount is sent as a Double, and a null currency type becomes a null bundle value.
        logEvent("spend_virtual_currency", bundleOf(
            "spend_virtual_currency_type" to currencyType,
            "currency_amount" to amount))
    }

    fun logEarnVirtualCurrency(currencyType: String?, amount: Int) {
        logEvent("earn_virtual_currency", bundleOf(
            "earn_virtual_currency_type" to currencyType,
            "currency_amount" to amount.toDouble()))
    }

    @Suppress("SpellCheckingInspection")
    fun setLanguageCode(languageCode: String) {
        this.languageCode = languageCode
    }

    fun setCountryCode(countryCode: String){
        this.countryCode = countryCode
    }

    companion object{
        // Milestone counts for which a numbered event is logged
        private val rewardedAdNums = listOf(1,5,10)
        private val interstitialAdNums = listOf(1,5,10)
        private val appOpenAdNums = listOf(1,2,3,4,5,10)
        private val sessionNums = listOf(1,2,3,4,5,10)
    }
}
