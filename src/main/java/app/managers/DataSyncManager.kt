package app.managers

import android.app.Application
import com.zalbedex.enums.getDefaultPriceForProduct
import constants.AppLinkProvider
import constants.ProductIds
import helpers.LanguageProvider
import helpers.StringResources
import common.Logger
import storage.StoragePaths
import java.util.UUID

class DataSyncManager(
    private val application: Application,
    private val dataStoreManager: DataStoreManager,
    private val analyticsEventsManager: AnalyticsEvents,
    private val remoteConfigManager: RemoteConfigManager,
    private val utilsManager: SystemUtils
) {
    private var currentLanguageCode: String = ""
    private var defaultLanguageCode: String = "default"

    var currency = "USD"
    /**
     * -1 means the rotation has not advanced yet; readers then go through currentRotationIndex,
     * which falls back to rotationMin.
     */
    private var rotationIndex = -1

    // Map to store product prices
    private val productPrices: HashMap<String, Float> = HashMap()

    // Default currency symbol fallback
    private var currencySymbol: String = "$"

    /**
     * Every known product ID gets its default price up front, so getProductPrice returns a value
     * before any store prices arrive; setProductPrice later overwrites these entries.
     */
    init {
        // Initialize product prices with defaults
        val allProductIds = ProductIds.getAllIds()
        allProductIds.forEach { productId ->
            productPrices[productId] = productId.getDefaultPriceForProduct()
        }
    }

    // Helper function to get the current rotation index
    private val currentRotationIndex: Int
        get() = if (rotationIndex == -1) rotationMin else rotationIndex

    // Helper function to get max rotation value
    private val rotationMax: Int
        get() = remoteConfigManager.getMaxCycleCount().toInt()

    // Helper function to get min rotation value
    private val rotationMin: Int
        get() = remoteConfigManager.getMinCycleCount().toInt()

    val rotationStep: Int
        get() = remoteConfigManager.getFtdMaxLives().toInt()

    // Helper function to get base storage path
    private fun getBaseStoragePath(): String = StoragePaths.BASE
    /**
     * An empty stored value counts as absent; a new random UUID is then generated and persisted,
     * so later calls return that same ID.
     */
    suspend fun getUserUDID(): String {
        var udid = dataStoreManager.getUserUdid()

        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString()
            saveUserUdid(udid)
        }
        return udid
    }

    /**
     * The order matters: strings are loaded before setCurrentLanguageCode pushes the language to
     * StringResources and LanguageProvider.
     */
    suspend fun initManager() {
        // Load the stored language code
        currentLanguageCode = dataStoreManager.getCurrentDbTypeCode()
        Logger.logMessage("DataSyncManager-> currentLanguageCode: $currentLanguageCode")

        // Ensure localized strings are available early at app start
        StringResources.ensureLoaded(application)

        // If default language - take the current language and set it
        if (currentLanguageCode == "default") {
            // The "default" marker is replaced by the app's current language.
            // setCurrentLanguageCode then persists the real code, so this branch and the migration
            // event only happen while the stored value is still "default".
            currentLanguageCode = AppLinkProvider.getCurrentLanguage().code
            analyticsEventsManager.logMigrateDbToLanguage()
        }

        // Set current language code for analytics and data sync
        setCurrentLanguageCode(currentLanguageCode)
    }

    suspend fun isAdsEnabled(): Boolean = dataStoreManager.isRatedUs()

    suspend fun saveUserEmail(email: String) {
        dataStoreManager.setEmail(email)
    }

    suspend fun getUserEmail(): String = dataStoreManager.getTiktokUsername()

    suspend fun saveUserName(value: String) {
        dataStoreManager.setTiktokUsername(value)
    }

    suspend fun getPlayerName(): String = dataStoreManager.getPrivacyPolicyUrl()

    suspend fun saveUserNameAlias(value: String) {
        dataStoreManager.setFbPageId(value)
    }

    suspend fun getUserId(): String = dataStoreManager.getFbPageId()

    suspend fun getGameTime(): Long {
        val gameTimeMins: Long = dataStoreManager.getGameTime()
        return gameTimeMins
    }

    suspend fun increaseGameTime(gameTimeToAdd: Long) {
        val currentGameTime = getGameTime()
        val newGameTime = currentGameTime + gameTimeToAdd
        saveGameTime(newGameTime)
    }

    suspend fun setCurrentLanguageCode(languageCode: String) {
        // This logs the previous code, because the assignment happens on the next line.
        Logger.logMessage("DataSyncManager-> setCurrentLanguage-> currentLanguageCode: $currentLanguageCode")
        currentLanguageCode = languageCode

        // Set language code for analytics and data sync
        analyticsEventsManager.setLanguageCode(languageCode)
        // The country code sent to analytics is defaultLanguageCode, which this class only ever
        // sets to "default".
        analyticsEventsManager.setCountryCode(defaultLanguageCode)
        analyticsEventsManager.sendLanguageProperty()
        // Persisting here means the next initManager sees this code instead of "default".
        dataStoreManager.setCurrentDbTypeCode(languageCode)
        LanguageProvider.setLanguage(currentLanguageCode)
        
        // Update StringResources manager with the new language code
        StringResources.setLanguageCode(languageCode)
    }

    suspend fun getSessionCount(): Int {
        val sessionCount = dataStoreManager.getSessionsCount()
        return sessionCount
    }

    suspend fun hasPremium(): Boolean {
        val isPremiumVersion = dataStoreManager.getShouldShowWelcome()
        return isPremiumVersion
    }

    suspend fun saveSessionCount(value: Int) {
        dataStoreManager.setSessionsCount(value)
    }

    suspend fun getSessionTotal(): Int {
        val sessionTotalCount = dataStoreManager.getAppOpenAdCount()
        return sessionTotalCount
    }

    suspend fun hasRestoredPurchases(): Boolean {
        val hasRestoredPurchases = dataStoreManager.isPremium()
        return hasRestoredPurchases
    }

    suspend fun hasPurchasedRemoveAds(): Boolean {
        val hasPurchasedRemoveAds = dataStoreManager.getShouldShowRevealOneDifferenceDialog()
        return hasPurchasedRemoveAds
    }

    suspend fun getCoinsCount(): Int {
        val coinsCount = dataStoreManager.getCoins()
        return coinsCount
    }

    /**
     * Coins are read through getLevelProgress, which reads the same coins key that saveCoinsAmount
     * writes. This is an unsynchronised read-then-write, so concurrent calls can lose one update.
     */
    suspend fun increaseCoinsAmount(coinsAmountToIncrease: Int) {
        val currentCoinsAmount = getLevelProgress()
        val newCoinsAmount = currentCoinsAmount + coinsAmountToIncrease
        saveCoinsAmount(newCoinsAmount)
    }
    suspend fun saveGameTimeLeft(value: Long) {
        dataStoreManager.setLastRun(value)
    }

    suspend fun getGameTimeLeft(): Long {
        val gameTimeLeftMins: Long = dataStoreManager.getLastFreeSpinDate()
        return gameTimeLeftMins
    }

    suspend fun getLuckyWheelCount(): Int {
        val luckyWheelCount: Int = dataStoreManager.getSpinsAmount()
        return luckyWheelCount
    }

    suspend fun getLuckyWheelSpinCount(): Int {
        val spinCount: Int = dataStoreManager.getSpinsCounter()
        return spinCount
    }

    suspend fun getLevelProgress(): Int {
        val levelProgress = dataStoreManager.getCoins()
        return levelProgress
    }

    private suspend fun saveLuckyWheelSpinAmount(spinAmount: Int) {
        dataStoreManager.setSpinsAmount(spinAmount)
    }

    private suspend fun saveLuckyWheelSpinCounter(spinCounter: Int) {
        dataStoreManager.setSpinsCounter(spinCounter)
    }

    suspend fun saveLevelCounter(value: Int) {
        dataStoreManager.setLastQuestionRatingForRewardDialogAppeared(value)
    }

    suspend fun getLevelCounter(): Int {
        val levelCounter = dataStoreManager.getInterstitialCount()
        return levelCounter
    }

    suspend fun getInterstitialInterval(): Int {
        val adFrequency: Int = dataStoreManager.getDbVersion()
        return adFrequency
    }

    suspend fun getPurchaseToken(): String = dataStoreManager.getEmail()

    suspend fun saveGameTime(value: Long) {
        dataStoreManager.setGameTime(value)
    }

    suspend fun saveLastAdTimestamp(value: Long) {
        dataStoreManager.setLastFreeSpinDate(value)
    }

    suspend fun saveDbVersion(dbVersion: Int) {
        dataStoreManager.setDbVersion(dbVersion)
    }

    suspend fun savePurchaseToken(value: String) {
        dataStoreManager.setIgUsername(value)
    }

    suspend fun savePurchaseConsumed(purchaseToken: String, isConsumed: Boolean) {
        dataStoreManager.setIsPurchaseConsumed(purchaseToken, isConsumed)
    }

    suspend fun isPurchaseTokenStored(purchaseToken: String): Boolean {
        val purchaseTokenStored = dataStoreManager.isPurchaseConsumed(purchaseToken)
        return purchaseTokenStored
    }

    suspend fun saveLastPurchaseCode(value: String) {
        dataStoreManager.setPrivacyPolicyUrl(value)
    }

    suspend fun getLastPurchaseCode(): String {
        val lastPurchaseCode: String = dataStoreManager.getIgUsername()
        return lastPurchaseCode
    }

    private suspend fun saveCoinsAmount(coinsAmount: Int) {
        dataStoreManager.setCoins(coinsAmount)
    }

    /**
     * There is no lower bound: taking 5 from 3 coins stores -2.
     */
    suspend fun decreaseCoinsAmount(coinsAmountToDecrease: Int) {
        val currentCoinsAmount = getLevelProgress()
        val newCoinsAmount = currentCoinsAmount - coinsAmountToDecrease
        saveCoinsAmount(newCoinsAmount)
    }

    suspend fun isSoundEnabled(): Boolean {
        val isSoundWorks = dataStoreManager.isSoundWork()
        return isSoundWorks
    }

    suspend fun setSoundEnabled(value: Boolean) {
        dataStoreManager.setIsSoundWork(value)
    }

    suspend fun setMusicEnabled(value: Boolean) {
        dataStoreManager.setShouldShowRevealOneDifferenceDialog(value)
    }

    suspend fun setVibrationEnabled(value: Boolean) {
        dataStoreManager.setShouldShowWelcome(value)
    }

    suspend fun setAdsEnabled(value: Boolean) {
        dataStoreManager.setIsRewardForFollowTiktok(value)
    }

    suspend fun shouldShowAds(): Boolean {
        // Ads are also off when running in Firebase Test Lab, whatever the purchase state.
        return !hasRestoredPurchases() && !utilsManager.isFirebaseTestLab()
    }

    suspend fun isRewardedAdWatched(): Boolean {
        val rewardedAdWatched = dataStoreManager.isRateUsDialogAppeared()
        return rewardedAdWatched
    }

    suspend fun setRewardedAdWatched(value: Boolean) {
        dataStoreManager.setIsRewardForFollowInstagram(value)
    }

    suspend fun isDailyBonusClaimed(): Boolean {
        val dailyBonusClaimed = dataStoreManager.isRewardForFollowTiktok()
        return dailyBonusClaimed
    }

    suspend fun setDailyBonusClaimed(value: Boolean) {
        dataStoreManager.setIsPremium(value)
    }

    suspend fun isLevelUnlocked(): Boolean {
        val levelUnlocked = dataStoreManager.isRewardForLikeFacebook()
        return levelUnlocked
    }

    suspend fun setLevelUnlocked(value: Boolean) {
        dataStoreManager.setIsRateUsDialogAppeared(value)
    }

    suspend fun isNotificationsShown(): Boolean {
        val notificationsShown = dataStoreManager.isRewardedForShareWhatsapp()
        return notificationsShown
    }

    suspend fun setNotificationsEnabled(value: Boolean) {
        dataStoreManager.setIsRewardedForShareWhatsapp(value)
    }

    suspend fun setNotificationShown(value: Boolean) {
        dataStoreManager.setIsRatedUs(value)
    }

    suspend fun isLuckyWheelEnabled(): Boolean {
        val enabled: Boolean = dataStoreManager.isRewardForFollowInstagram()
        return enabled
    }

    suspend fun setLuckyWheelEnabled(value: Boolean) {
        dataStoreManager.setIsReceivedFirstFreeSpin(value)
    }

    suspend fun getSolvedCount(): Int {
        val solvedCount: Int = dataStoreManager.getSolvedQuestionsCount()
        return solvedCount
    }

    suspend fun getRewardedCounter(): Int {
        val rewardedCounter: Int = dataStoreManager.getRewardedCount()
        return rewardedCounter
    }

    suspend fun incrementSessionCount() {
        val currentSessionCount = dataStoreManager.getSessionsCount()
        val newSessionCount = currentSessionCount + 1
        saveSessionCount(newSessionCount)
    }

    // Helper function to save user UDID
    private suspend fun saveUserUdid(udid: String) {
        dataStoreManager.setUserUdid(udid)
    }

    suspend fun isTutorialCompleted(): Boolean {
        val isReceivedFirstFreeSpin = dataStoreManager.getIsReceivedFirstFreeSpin()
        return isReceivedFirstFreeSpin
    }

    suspend fun setTutorialShown(value: Boolean) {
        dataStoreManager.setIsRewardForLikeFacebook(value)
    }

    /**
     * Only the ad counter is cleared; the stored game time is not touched.
     */
    suspend fun resetGameTime() {
        // Reset the ad solved questions counter
        dataStoreManager.setAdCounter(0)
    }

    /**
     * getLastAdTimestamp returns the ad counter, so this increments that counter, and
     * resetGameTime clears it.
     */
    suspend fun incrementAdSolvedQuestionsCounter() {
        val currentLastAdTimestamp = getLastAdTimestamp()
        val newAdSolvedQuestionsCounter = currentLastAdTimestamp + 1
        Logger.logMessage("DataSyncManager-> incrementAdSolvedQuestionsCounter-> adSolvedQuestionsCounter increased from $currentLastAdTimestamp to $newAdSolvedQuestionsCounter")
        dataStoreManager.setAdCounter(newAdSolvedQuestionsCounter)
    }

    suspend fun incrementInterstitialCounter() {
        val currentLevelCounter = getLevelCounter()
        val newInterstitialCounter = currentLevelCounter + 1
        dataStoreManager.setInterstitialCount(newInterstitialCounter)
    }

    suspend fun incrementRewardedCounter() {
        val currentRewardedCounter = getRewardedCounter()
        val newRewardedCounter = currentRewardedCounter + 1
        dataStoreManager.setRewardedCount(newRewardedCounter)
    }

    /**
     * With an ad interval of 3, the ad shows once the counter reaches 3 and keeps showing until
     * resetGameTime sets it back to 0.
     */
    suspend fun shouldShowInterstitialAd(): Boolean {
        val adSolvedQuestionsCounter = getLastAdTimestamp()
        return adSolvedQuestionsCounter >= remoteConfigManager.getAdInterval()
    }

    suspend fun incrementLuckyWheelSpinAmount() {
        val currentSpinAmount = getLuckyWheelCount()
        val newSpinAmount = currentSpinAmount + 1
        saveLuckyWheelSpinAmount(newSpinAmount)
    }

    suspend fun incrementLuckyWheelSpinCounter() {
        val currentSpinCounter = getLuckyWheelSpinCount()
        val newSpinCounter = currentSpinCounter + 1
        saveLuckyWheelSpinCounter(newSpinCounter)
    }

    suspend fun decrementLuckyWheelSpinAmount() {
        val currentSpinAmount = getLuckyWheelCount()
        val newSpinAmount = currentSpinAmount - 1
        saveLuckyWheelSpinAmount(newSpinAmount)
    }

    private suspend fun getLastAdTimestamp(): Long {
        return dataStoreManager.getAdCounter()
    }

    suspend fun shouldShowRewardedBonusButton(): Boolean {
        val adSolvedQuestionsCounter = getLastAdTimestamp()
        // The threshold is the current rotation index, so it moves each time advanceRotationIndex
        // runs.
        return adSolvedQuestionsCounter >= currentRotationIndex
    }

    fun advanceRotationIndex() {
        // This wraps within [rotationMin, rotationMax]. With min 2 and max 4, the sequence from -1
        // is 3, 4, 2, 3. An index above a lowered max also wraps to min.
        rotationIndex = if (currentRotationIndex >= rotationMax) rotationMin else currentRotationIndex + 1
    }

    suspend fun incrementSolvedQuestionsCounter() {
        val currentSolvedCount = dataStoreManager.getSolvedQuestionsCount()
        val newSolvedCount = currentSolvedCount + 1
        dataStoreManager.setSolvedQuestionsCount(newSolvedCount)
    }

    val isFirstLaunch: Boolean
        get() = remoteConfigManager.isShowQurekaQuiz()

    val isRemoteConfigReady: Boolean
        get() = remoteConfigManager.isShowTournaments()

    suspend fun incrementAppOpenAdCounter() {
        val currentAppOpenAdCount = getSessionTotal()
        val newAppOpenAdCount = currentAppOpenAdCount + 1
        dataStoreManager.setAppOpenAdCount(newAppOpenAdCount)
    }


    // Helper function to get the file path for a topic image
    fun getTopicImagePath(topicFolder: String): String {
        return "${getBaseStoragePath()}/topics/$topicFolder.png"
    }

    // Helper function to get the file path for a question image
    fun getQuestionImagePath(topicFolder: String, imageName: String): String {
        return "${getBaseStoragePath()}/questions/$topicFolder/$imageName"
    }

    // Helper function to get the file path for an edited question image
    fun getEditedQuestionImagePath(topicFolder: String, image: String): String {
        // Every ".jpg" or ".png" in the name is replaced, not just the extension: "cat.jpg"
        // becomes "cat_edited.jpg", and a name with neither extension is returned unchanged.
        val mediaFileName = image.replace(".jpg", "_edited.jpg")
                .replace(".png", "_edited.png")
        return getQuestionImagePath(topicFolder, mediaFileName)
    }

    // Helper function to get the file path for a solved question image
    fun getSolvedQuestionImagePath(topicFolder: String, imageName: String): String {
        // Solved images live in a sibling folder with a "_solved" suffix, for example topic
        // "animals" gives ".../questions/animals_solved/<imageName>".
        return "${getBaseStoragePath()}/questions/$topicFolder" + "_solved" + "/$imageName"
    }

    
    /**
     * Set the product price for a specific product ID
     */
    fun setProductPrice(productId: String, price: Float) {
        // Store as float value
        productPrices[productId] = price
    }
    
    /**
     * Get the product price for a specific product ID
     * Returns the product's default price if no price is stored
     */
    fun getProductPrice(productId: String): Float {
        // This falls back to the default price for IDs that were neither seeded in init nor set
        // with setProductPrice.
        return productPrices[productId] ?: productId.getDefaultPriceForProduct()
    }
    
    /**
     * Set the local currency symbol
     */
    fun setCurrencySymbol(currency: String) {
        // Until this is called, "$" is returned.
        currencySymbol = currency
    }
    
    /**
     * Get the currency symbol (e.g., "$", "€", "£", "₽")
     */
    fun getCurrencySymbol(): String {
        return currencySymbol
    }

    fun getCurrentLanguageCode(): String = currentLanguageCode

    fun getDefaultLanguageCode(): String = defaultLanguageCode

    // The names that the levels, db type, lucky wheel and question screens use
    val dbTypeCode: String
        get() = currentLanguageCode

    suspend fun initDbTypeCode() = initManager()

    suspend fun saveDbTypeCode(currentDbTypeCode: String) = setCurrentLanguageCode(currentDbTypeCode)

    // The privacy policy link that the splash saves through saveLastPurchaseCode; About shows it
    suspend fun getPrivacyPolicyUrl(): String = dataStoreManager.getPrivacyPolicyUrl()

    fun getQuestionImageUrl(topicFolder: String, imageName: String): String =
        getQuestionImagePath(topicFolder, imageName)

    fun getEditedQuestionImageUrl(topicFolder: String, image: String): String =
        getEditedQuestionImagePath(topicFolder, image)

    /** The waiting time between two tries of a multiple-choice level, in minutes. */
    suspend fun getGameTimeLimit(): Long = remoteConfigManager.getWaitingMinsBetweenLevels()

    /** How a multiple-choice question's answers are formed: "by_us" or "randomly". */
    fun getRemoteConfigString(): String = remoteConfigManager.getMcQuestionAnswersForm()

    /** The rating dialog comes at this count of rewarded videos; the rate-us prompt then every interval. */
    fun getRatingDialogThreshold(): Int = remoteConfigManager.getRegularRateUsDialogQuestion().toInt()
    fun getRatingDialogInterval(): Int = remoteConfigManager.getRewardRateUsDialogQuestion().toInt()

    suspend fun getCoinsAmount(): Int {
        return dataStoreManager.getCoins()
    }

    suspend fun setRateUsShown(value: Boolean) {
        dataStoreManager.setIsRatedUs(value)
    }

    suspend fun setInterstitialShown(value: Boolean) {
        dataStoreManager.setIsRateUsDialogAppeared(value)
    }

    suspend fun isRateUsShown(): Boolean {
        return dataStoreManager.isPremium()
    }

    suspend fun isInterstitialShown(): Boolean {
        return dataStoreManager.isRateUsDialogAppeared()
    }

    suspend fun isRewardedShown(): Boolean {
        return dataStoreManager.isRatedUs()
    }

    suspend fun getInterstitialLimit(): Int {
        return dataStoreManager.getLastQuestionRatingForRewardDialogAppeared()
    }

    suspend fun getRewardedLimit(): Int {
        return dataStoreManager.getSpinsCounter()
    }

    suspend fun setInterstitialCounter(value: Int) {
        dataStoreManager.setLastQuestionRatingForRewardDialogAppeared(value)
    }

    suspend fun setSolvedQuestionsCounter(value: Long) {
        dataStoreManager.setLastRun(value)
    }

    suspend fun setPremiumFlag(value: Boolean) {
        dataStoreManager.setIsPremium(value)
    }

    suspend fun getInterstitialCounter(): Int {
        return dataStoreManager.getSessionsCount()
    }

    suspend fun getLuckyWheelSpinCounter(): Int {
        return dataStoreManager.getSpinsAmount()
    }

    // Fixed endpoints
    val baseUrl: String
        get() = "https://www.studio.example/"

    val flagsUrl: String
        get() = StoragePaths.FLAGS
}
