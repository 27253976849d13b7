/*
 * Wraps a preferences store with app-level getters, setters and counter updates, adds
 * remote-config reads, and builds image URLs for content. Most counter updates read the stored
 * value through one accessor, add or subtract, and write it back through the matching setter, all
 * as suspend calls. In-memory state is the current database type code, an ad-cycle index that
 * starts unset and wraps between remote-config bounds, a product price map seeded with defaults,
 * and two plain public fields. initDbTypeCode should run before the URL builders, since they
 * splice the stored code into every path.
 */
package app.analytics

import androidx.datastore.preferences.core.intPreferencesKey
import app.ids.StorageUrls
import com.zalbedex.dataClasses.adsConfig.AdsConfig
import com.zalbedex.enums.getDefaultPriceForProduct
import app.util2.AppLogger
import app.config.IapProductIds
import app.ui2.LocaleUtils
import java.util.UUID

class DataSyncManager(
    private val dataStoreManager: DataStoreManager,
    private val analyticsEventsManager: AnalyticsTracker,
    private val remoteConfigManager: RemoteConfigManager,
    private val utilsManager: DeviceHelper
) {
    /**
     * Holds -1 until incrementCurrentCycleIndex first runs; currentCycleIndex treats -1 as "use
     * cycleMin". It lives only in memory, so a new instance starts unset again.
     */
    private var adCycleIndex = -1
    /**
     * Seeded in init with every premium product's default price; setProductPrice overwrites
     * entries and getProductPrice falls back to the default for ids not in the map.
     */
    private val productPrices = HashMap<String, Float>()

    /**
     * Empty until initDbTypeCode or saveDbTypeCode runs, and only saveDbTypeCode assigns it.
     */
    var dbTypeCode = ""
        private set

    /**
     * Plain in-memory fields; nothing here persists or reads them.
     */
    var currency = "USD"
    var adsEnabled = false

    init {
        // Initialize with default prices
        for (productId in IapProductIds.premiumProductIds) {
            productPrices[productId] = productId.getDefaultPriceForProduct()
        }
    }

    private suspend fun storeUserUdid(uuid: String) {
        dataStoreManager.setUserUdid(uuid)
    }

    private suspend fun getAdCycleSolvedQuestionsCounter(): Long {
        return dataStoreManager.getAdCounter()
    }

    private suspend fun setCoinsAmount(amount: Int) {
        dataStoreManager.setCoins(amount)
    }

    private suspend fun setLuckyWheelSpinAmount(amount: Int) {
        dataStoreManager.setSpinsAmount(amount)
    }

    private suspend fun setLuckyWheelSpinCounter(counter: Int) {
        dataStoreManager.setSpinsCounter(counter)
    }

    suspend fun setUserLanguage(value: String) {
        // Stores the language through the privacy-policy-URL slot, which is the same slot
        // getUserLanguage reads back.
        dataStoreManager.setPrivacyPolicyUrl(value)
    }

    suspend fun getUserLanguage(): String {
        return dataStoreManager.getPrivacyPolicyUrl()
    }

    suspend fun setRateUsShown(value: Boolean) {
        dataStoreManager.setRatedUs(value)
    }

    suspend fun setInterstitialShown(value: Boolean) {
        dataStoreManager.setRateUsDialogAppeared(value)
    }

    suspend fun setRewardedShown(value: Boolean) {
        dataStoreManager.setReceivedFirstFreeSpin(value)
    }

    suspend fun setPremiumDialogShown(value: Boolean) {
        dataStoreManager.setRewardForFollowInstagram(value)
    }

    suspend fun setSessionFlag(value: Boolean) {
        dataStoreManager.setRewardForFollowTiktok(value)
    }

    suspend fun setTutorialShown(value: Boolean) {
        dataStoreManager.setRewardForLikeFacebook(value)
    }

    suspend fun setAdsFlag(value: Boolean) {
        dataStoreManager.setRewardedForShareWhatsapp(value)
    }

    suspend fun setSessionCount(value: Int) {
        dataStoreManager.setSessionsCount(value)
    }

    suspend fun setPurchaseFlag(value: Boolean) {
        dataStoreManager.setShouldShowRevealOneDifferenceDialog(value)
    }

    suspend fun setLuckyWheelFlag(value: Boolean) {
        dataStoreManager.setShouldShowWelcome(value)
    }

    suspend fun setRewardFlag(value: Boolean) {
        dataStoreManager.setSoundWork(value)
    }

    suspend fun initDbTypeCode() {
        // Loads the persisted code, then passes it through saveDbTypeCode so locale, analytics and
        // storage all receive the same value.
        dbTypeCode = dataStoreManager.getCurrentDbTypeCode()
        AppLogger.log("DataSyncManager-> currentDbTypeCode: $dbTypeCode")
        saveDbTypeCode(dbTypeCode)
    }

    suspend fun decreaseCoinsAmount(amount: Int) {
        // No lower bound is applied, so a deduction larger than the balance stores a negative
        // amount; for example, 5 coins minus 8 stores -3.
        val coinsAmount = getCoinsAmount() - amount
        setCoinsAmount(coinsAmount)
    }

    suspend fun decrementLuckyWheelSpinAmount() {
        // Obtain the current value
        val currentAmount = getLuckyWheelSpinCounter()
        // Decrement the value
        val newAmount = currentAmount - 1
        // Save the updated value
        setLuckyWheelSpinAmount(newAmount)
    }

    suspend fun isRateUsShown(): Boolean {
        // Reads the premium value, which setPremiumFlag writes; shouldShowAds depends on this
        // result.
        return dataStoreManager.getPremium()
    }

    suspend fun isInterstitialShown(): Boolean {
        return dataStoreManager.getRateUsDialogAppeared()
    }

    suspend fun isRewardedShown(): Boolean {
        return dataStoreManager.getRatedUs()
    }

    suspend fun isPremiumDialogShown(): Boolean {
        return dataStoreManager.getReceivedFirstFreeSpin()
    }

    suspend fun isSessionFlag(): Boolean {
        return dataStoreManager.getRewardForFollowInstagram()
    }

    suspend fun isTutorialShown(): Boolean {
        return dataStoreManager.getRewardForFollowTiktok()
    }

    suspend fun isAdsFlag(): Boolean {
        return dataStoreManager.getRewardForLikeFacebook()
    }

    suspend fun isPurchaseFlag(): Boolean {
        return dataStoreManager.getRewardedForShareWhatsapp()
    }

    suspend fun isLuckyWheelFlag(): Boolean {
        return dataStoreManager.getSoundWork()
    }

    suspend fun getUserLocale(): String {
        return dataStoreManager.getFbPageId()
    }

    suspend fun getInterstitialLimit(): Int {
        return dataStoreManager.getLastQuestionRating()
    }

    suspend fun getRewardedLimit(): Int {
        return dataStoreManager.getSpinsCounter()
    }

    suspend fun setStoredString(value: String) {
        dataStoreManager.setIgUsername(value)
    }

    suspend fun setGameTime(value: Long) {
        dataStoreManager.setLastFreeSpinDate(value)
    }

    suspend fun updateGameTime(value: Long) {
        dataStoreManager.setGameTime(value)
    }

    suspend fun setInterstitialCounter(value: Int) {
        dataStoreManager.setLastQuestionRating(value)
    }

    suspend fun setSolvedQuestionsCounter(value: Long) {
        dataStoreManager.setLastRun(value)
    }

    suspend fun setPremiumFlag(value: Boolean) {
        dataStoreManager.setPremium(value)
    }

    /**
     * Read from remote config on each access; shouldShowBecomePremiumDialogAfterInterstitial
     * divides by it.
     */
    private val cycleModulo: Int
        get() = remoteConfigManager.premiumDialogFrequency.toInt()

    private val storageBaseUrl: String
        get() = StorageUrls.baseUrl

    private val cycleMax: Int
        get() = remoteConfigManager.maxCycleCount.toInt()

    private val cycleMin: Int
        get() = remoteConfigManager.minCycleCount.toInt()

    /**
     * Example with cycleMin 2: before any increment this yields 2, and after one increment
     * adCycleIndex holds 3.
     */
    private val currentCycleIndex: Int
        get() = if (adCycleIndex == -1) cycleMin else adCycleIndex

    suspend fun shouldShowAds(): Boolean {
        // Ads are suppressed when the premium value read by isRateUsShown is true or when running
        // in Firebase Test Lab.
        return !(isRateUsShown() || utilsManager.isFirebaseTestLab)
    }

    suspend fun saveDbTypeCode(currentDbTypeCode: String) {
        // Logs the field before it is reassigned, so the message shows the previous code, which
        // equals the new one when called from initDbTypeCode.
        AppLogger.log("DataSyncManager-> setDbTypeCode-> currentDbTypeCode: $dbTypeCode")

        // Assigned first so the analytics call below reads the new code from this.dbTypeCode.
        this.dbTypeCode = currentDbTypeCode
        LocaleUtils.setCurrentLanguageCode(currentDbTypeCode)
        analyticsEventsManager.setDbType(this.dbTypeCode)
        analyticsEventsManager.setDbTypeDimension()
        dataStoreManager.setCurrentDbTypeCode(currentDbTypeCode)
    }

    suspend fun increaseCoinsAmount(amount: Int) {
        val coinsAmount = getCoinsAmount() + amount
        setCoinsAmount(coinsAmount)
    }

    suspend fun shouldShowBecomePremiumDialogAfterInterstitial(): Boolean {
        // Uses the stored interstitial count. Example with modulo 3: counts 2, 5 and 8 give true.
        // A remote value of 0 makes the Int modulo throw ArithmeticException.
        return ((getCycleCount()) % cycleModulo == 2)
    }

    suspend fun resetGameTime() {
        // reset current counter
        dataStoreManager.setAdCounter(0)
    }

    suspend fun increaseGameTime(eloUpdate: Long) {
        // Adds the delta to the stored game time; a negative delta lowers it.
        val gameTime = getGameTime() + eloUpdate
        updateGameTime(gameTime)
    }

    fun incrementCurrentCycleIndex() {
        // Each call reads remote config again, so changed bounds take effect on the next step.
        val max = cycleMax
        // Wraps back to cycleMin once the maximum is reached. Example with min 2 and max 4: the
        // index moves unset, then 3, then 4, then back to 2.
        if (currentCycleIndex >= max) {
            adCycleIndex = cycleMin
        } else {
            adCycleIndex = currentCycleIndex + 1
        }
    }

    suspend fun shouldShowRewardedBonusButton(): Boolean {
        // Compares the persisted ad counter with the in-memory cycle index; resetGameTime zeroes
        // the counter, and incrementAdCycleSolvedQuestionsCounter raises it.
        return getAdCycleSolvedQuestionsCounter() >= currentCycleIndex
    }

    suspend fun incrementAdCycleSolvedQuestionsCounter() {
        val value = getAdCycleSolvedQuestionsCounter() + 1
        dataStoreManager.setAdCounter(value)
    }

    suspend fun isPremiumUser(): Boolean {
        return dataStoreManager.getShouldShowWelcome()
    }

    suspend fun incrementInterstitialCounter() {
        // getCycleCount reads the interstitial count, so this writes back the same key it read,
        // plus one.
        val matchCount = getCycleCount() + 1
        dataStoreManager.setInterstitialCount(matchCount)
    }

    suspend fun incrementLuckyWheelSpinAmount() {
        // Obtain the current value
        val currentAmount = getLuckyWheelSpinCounter()
        // Increment the value
        val newAmount = currentAmount + 1
        // Save the updated value
        setLuckyWheelSpinAmount(newAmount)
    }

    suspend fun incrementLuckyWheelSpinCounter() {
        // Obtain the current value
        val currentAmount = getRewardedLimit()
        // Increment the value
        val newAmount = currentAmount + 1
        // Save the updated value
        setLuckyWheelSpinCounter(newAmount)
    }

    suspend fun incrementRewardedCounter() {
        // Obtain the current value
        val currentAmount = getLuckyWheelSpinAmount()
        // Increment the value
        val newAmount = currentAmount + 1
        // Save the updated value
        dataStoreManager.setRewardedCount(newAmount)
    }

    suspend fun incrementSolvedQuestionsCounter() {
        // Obtain the current value
        val currentAmount = dataStoreManager.getSolvedQuestionsCount()
        // Increment the value
        val newAmount = currentAmount + 1
        // Save the updated value
        dataStoreManager.setSolvedQuestionsCount(newAmount)
    }

    suspend fun incrementSessionCount() {
        // Obtain the current value
        val currentAmount = dataStoreManager.getSessionsCount()
        // Increment the value
        val newAmount = currentAmount + 1
        // Save the updated value
        setSessionCount(newAmount)
    }

    suspend fun getCoinsAmount(): Int {
        return dataStoreManager.getCoins()
    }

    suspend fun getSolvedQuestionsCounter(): Long {
        // Reads the last-free-spin-date value, the slot setGameTime writes.
        return dataStoreManager.getLastFreeSpinDate()
    }

    suspend fun getGameTime(): Long {
        return dataStoreManager.getGameTime()
    }

    suspend fun isGameTimeExpired(): Boolean {
        return dataStoreManager.getShouldShowRevealOneDifferenceDialog()
    }

    suspend fun getLuckyWheelSpinAmount(): Int {
        return dataStoreManager.getRewardedCount()
    }

    suspend fun getInterstitialCounter(): Int {
        // Returns the sessions count, the same value incrementSessionCount raises.
        return dataStoreManager.getSessionsCount()
    }

    suspend fun getRewardedCounter(): Int {
        return dataStoreManager.getSolvedQuestionsCount()
    }

    suspend fun getStoredUdid(): String {
        return dataStoreManager.getIgUsername()
    }

    suspend fun getLuckyWheelSpinCounter(): Int {
        return dataStoreManager.getSpinsAmount()
    }

    suspend fun getDbTypeVersion(dbTypeCode: String): Int {
        // Each database type code gets its own key, so versions for different codes are stored
        // apart; setDbTypeVersion builds the same key.
        val dbTypeVersionKey = intPreferencesKey("dbTypeVersion_$dbTypeCode")
        return dataStoreManager.getIntValue(dbTypeVersionKey)
    }

    suspend fun setDbTypeVersion(dbTypeCode: String, version: Int) {
        val dbTypeVersionKey = intPreferencesKey("dbTypeVersion_$dbTypeCode")
        dataStoreManager.setIntValue(dbTypeVersionKey, version)
    }

    suspend fun setStoredFlagString(value: String) {
        dataStoreManager.setFbPageId(value)
    }

    suspend fun getCycleCount(): Int {
        return dataStoreManager.getInterstitialCount()
    }

    suspend fun getUserUDID(): String {
        // A stored empty string means no id yet; a random UUID is then generated and persisted, so
        // later calls return the same id.
        var uuid = dataStoreManager.getUserUdid()
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            storeUserUdid(uuid)
        }

        return uuid
    }

    suspend fun getStoredString(): String {
        return dataStoreManager.getTiktokUsername()
    }

    suspend fun setStoredUdid(value: String) {
        dataStoreManager.setTiktokUsername(value)
    }

    fun getQuestionImageUrl(topicFolder: String, imageName: String): String {
        // With dbTypeCode still empty, the path has no code segment between the base URL and the
        // questions folder.
        return "$storageBaseUrl$dbTypeCode/questions/$topicFolder/$imageName"
    }

    fun getTopicImageUrl(topicFolder: String): String {
        return "$storageBaseUrl$dbTypeCode/topics/$topicFolder.png"
    }

    fun getEditedQuestionImageUrl(topicFolder: String, image: String): String {
        // replace changes every occurrence, so "a.png" becomes "a_edited.png", and an extension
        // text found mid-name is changed as well.
        return getQuestionImageUrl(
            topicFolder,
            image.replace(".jpg", "_edited.jpg")
                .replace(".png", "_edited.png")
        )
    }

    fun getProductPrice(productId: String): Float {
        // Unknown ids are not added to the map; each call recomputes the default.
        return productPrices[productId] ?: productId.getDefaultPriceForProduct()
    }

    fun setProductPrice(productId: String, price: Float) {
        productPrices[productId] = price
    }

    // Remote Config
    val typeInformationUrl: String
        get() = remoteConfigManager.typeInformationUrl

    /**
     * Like the other remote-config properties here, this is read again on each access, so it
     * follows the latest fetched values.
     */
    val adsInterval: Int
        get() = remoteConfigManager.adsInterval.toInt()

    val bonusAmount: Int
        get() = remoteConfigManager.bonusAmount.toInt()

    val bonusLimit: Int
        get() = remoteConfigManager.bonusLimit.toInt()

    val priceFactor: Float
        get() = remoteConfigManager.priceFactor.toFloat()

    val cacheDuration: Long
        get() = remoteConfigManager.cacheDuration

    /**
     * Built by the remote config manager on each access rather than cached here.
     */
    val adsConfig: AdsConfig
        get() = remoteConfigManager.getAdsConfig()

    // Fixed endpoints
    val baseUrl: String
        get() = "https://www.studio.example/"

    val flagsUrl: String
        get() = "https://data.studio.example/prod/flags/"

    val gamesDataUrl: String
        get() = "http://data.studio.example/prod/games_data.json"

    val storageSrcUrl: String
        get() = "https://data.studio.example/prod/games/android/"
}
