/*
 * Wraps one Preferences DataStore in typed suspend getters and setters for app settings, counters,
 * flags and identifiers. Every getter goes through readValue, which takes a single snapshot of one
 * key with a fixed default, and every setter goes through writeValue, which runs one edit for one
 * key. The typed keys sit in the companion object and the store comes from the top-level delegate,
 * so all instances share both. Every call suspends, so it must run inside a coroutine.
 */
package app.managers

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.extensions.getValueFlow
import kotlinx.coroutines.flow.first

/**
 * A top-level delegate, so every DataStoreManager instance shares the one DataStore that a process
 * may hold for this file.
 */
private val Context._dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

/**
 * Construction only looks up the shared store; reading and writing start with the suspend calls
 * below.
 */
class DataStoreManager constructor(
    context: Context,
) {

    // Kept only to reach the delegate on the next line.
    private val appContext = context
    private val dataStore = appContext._dataStore

    // Collects just the first value that getValueFlow emits for this key and default, so the
    // result is a one-time snapshot rather than a subscription, and later changes need another
    // call. T is fixed by the key, so a Preferences.Key<Int> must be paired with an Int default.
    suspend fun <T> readValue(key: Preferences.Key<T>, defValue: T): T =
        dataStore.getValueFlow(key, defValue).first()

    // DataStore.edit applies the change as a transaction and suspends until it is written, so a
    // later readValue sees the new value. Each call edits one key, and a get followed by a set is
    // two separate store operations, not one atomic update.
    suspend fun <T> writeValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit {
            it[key] = value
        }
    }

    // Passes an empty string as the default for the key stored under the name "userUDID".
    suspend fun getUserUdid(): String = readValue(userUdidKey, "")

    suspend fun setUserUdid(value: String) = writeValue(userUdidKey, value)

    suspend fun setLastRun(value: Long) = writeValue(lastRunKey, value)

    // No increment method exists here: to raise a count, read it, add to it and pass the sum to
    // the setter, which takes two separate store operations.
    suspend fun getSessionsCount(): Int = readValue(sessionsCountKey, 0)

    suspend fun setSessionsCount(value: Int) = writeValue(sessionsCountKey, value)

    suspend fun getRewardedCount(): Int = readValue(rewardedCountKey, 0)

    suspend fun setRewardedCount(value: Int) = writeValue(rewardedCountKey, value)

    suspend fun getInterstitialCount(): Int = readValue(interstitialCountKey, 0)

    suspend fun setInterstitialCount(value: Int) = writeValue(interstitialCountKey, value)

    suspend fun getAppOpenAdCount(): Int = readValue(appOpenAdCountKey, 0)

    suspend fun setAppOpenAdCount(value: Int) = writeValue(appOpenAdCountKey, value)

    suspend fun setIsUserEnteredGame(isUserEnteredGame: Boolean) =
        writeValue(isUserEnteredGameKey, isUserEnteredGame)

    suspend fun getSolvedQuestionsCount(): Int = readValue(solvedQuestionsCountKey, 0)

    suspend fun setSolvedQuestionsCount(value: Int) = writeValue(solvedQuestionsCountKey, value)

    // Uses a Long key, unlike the Int ad counts above, and the key type must stay Long to match
    // what is already stored under this name.
    suspend fun getAdCounter(): Long = readValue(adCounterKey, 0L)

    suspend fun setAdCounter(value: Long) = writeValue(adCounterKey, value)

    suspend fun getGameTime(): Long = readValue(gameTimeKey, 0L)

    suspend fun setGameTime(value: Long) = writeValue(gameTimeKey, value)

    suspend fun getCoins(): Int = readValue(coinsKey, 0)

    suspend fun setCoins(value: Int) = writeValue(coinsKey, value)

    suspend fun isPremium(): Boolean = readValue(isPremiumKey, false)

    suspend fun setIsPremium(value: Boolean) = writeValue(isPremiumKey, value)

    // Each purchase token is stored as its own boolean key that marks it as consumed
    suspend fun setIsPurchaseConsumed(purchaseToken: String, isConsumed: Boolean) =
        writeValue(booleanPreferencesKey(purchaseToken), isConsumed)

    // Reads the same per-token key that setIsPurchaseConsumed writes, so each token has its own
    // independent flag, with false as the default.
    suspend fun isPurchaseConsumed(purchaseToken: String): Boolean =
        readValue(booleanPreferencesKey(purchaseToken), false)

    // Passes true as the default, unlike most Boolean flags here, so the flag reads true until
    // false is written.
    suspend fun isSoundWork(): Boolean = readValue(isSoundWorkKey, true)

    suspend fun setIsSoundWork(value: Boolean) = writeValue(isSoundWorkKey, value)

    suspend fun getLastQuestionRatingForRewardDialogAppeared(): Int {
        return readValue(lastQuestionRatingForRewardDialogAppearedKey, 0)
    }

    // The return hands back the Unit that writeValue produces, so this block-bodied setter behaves
    // the same as the expression-bodied ones above.
    suspend fun setLastQuestionRatingForRewardDialogAppeared(value: Int) {
        return writeValue(lastQuestionRatingForRewardDialogAppearedKey, value)
    }

    suspend fun isRateUsDialogAppeared(): Boolean = readValue(isRateUsDialogAppearedKey, false)

    suspend fun setIsRateUsDialogAppeared(value: Boolean) =
        writeValue(isRateUsDialogAppearedKey, value)

    suspend fun isRatedUs(): Boolean = readValue(isRatedUsKey, false)

    suspend fun setIsRatedUs(value: Boolean) = writeValue(isRatedUsKey, value)

    suspend fun getEmail(): String = readValue(emailKey, "")

    suspend fun setEmail(email: String) = writeValue(emailKey, email)

    // Passes a fixed non-empty default to readValue, unlike getEmail's empty one. The TikTok
    // getter below uses the same default string.
    suspend fun getIgUsername(): String = readValue(igUsernameKey, "sample.studio")

    suspend fun setIgUsername(value: String) = writeValue(igUsernameKey, value)

    suspend fun getTiktokUsername(): String = readValue(tiktokUsernameKey, "sample.studio")

    suspend fun setTiktokUsername(value: String) = writeValue(tiktokUsernameKey, value)

    // Passes a fixed default string instead of an empty one, so callers get that text until a page
    // id is written.
    suspend fun getFbPageId(): String =
        readValue(fbPageIdKey, "YOUR_FACEBOOK_PAGE_ID")

    suspend fun setFbPageId(value: String) = writeValue(fbPageIdKey, value)

    suspend fun getPrivacyPolicyUrl(): String =
        readValue(privacyPolicyUrlKey, "")

    suspend fun setPrivacyPolicyUrl(value: String) = writeValue(privacyPolicyUrlKey, value)

    // Each social reward flag below has its own Boolean key with false as the default, so the four
    // flags are set and read independently.
    suspend fun isRewardForLikeFacebook(): Boolean {
        return readValue(isRewardForLikeFacebookKey, false)
    }

    suspend fun setIsRewardForLikeFacebook(value: Boolean) {
        return writeValue(isRewardForLikeFacebookKey, value)
    }

    suspend fun isRewardForFollowInstagram(): Boolean {
        return readValue(isRewardForFollowInstagramKey, false)
    }

    suspend fun setIsRewardForFollowInstagram(value: Boolean) {
        return writeValue(isRewardForFollowInstagramKey, value)
    }

    suspend fun isRewardForFollowTiktok(): Boolean {
        return readValue(isRewardForFollowTiktokKey, false)
    }

    suspend fun setIsRewardForFollowTiktok(value: Boolean) {
        return writeValue(isRewardForFollowTiktokKey, value)
    }

    suspend fun isRewardedForShareWhatsapp(): Boolean {
        return readValue(isRewardedForShareWhatsappKey, false)
    }

    suspend fun setIsRewardedForShareWhatsapp(value: Boolean) {
        return writeValue(isRewardedForShareWhatsappKey, value)
    }

    // Stored under a different key from spinsCounter, so writing one never changes the other.
    suspend fun getSpinsAmount(): Int {
        return readValue(spinsAmountKey, 0)
    }


    suspend fun setSpinsAmount(value: Int) {
        return writeValue(spinsAmountKey, value)
    }

    suspend fun getSpinsCounter(): Int {
        return readValue(spinsCounterKey, 0)
    }


    suspend fun setSpinsCounter(value: Int) {
        return writeValue(spinsCounterKey, value)
    }

    // Stored as a Long with 0L as the default; the setter stores the value as given, with no
    // conversion.
    suspend fun getLastFreeSpinDate(): Long {
        return readValue(lastFreeSpinDateKey, 0L)
    }

    suspend fun setLastFreeSpinDate(value: Long) {
        return writeValue(lastFreeSpinDateKey, value)
    }

    suspend fun getIsReceivedFirstFreeSpin(): Boolean {
        return readValue(isReceivedFirstFreeSpinKey, false)
    }

    suspend fun setIsReceivedFirstFreeSpin(value: Boolean) {
        return writeValue(isReceivedFirstFreeSpinKey, value)
    }

    // Passes true as the default, so the flag reads true until false is written.
    suspend fun getShouldShowWelcome(): Boolean {
        return readValue(shouldShowWelcomeKey, true)
    }


    suspend fun setShouldShowWelcome(value: Boolean) {
        return writeValue(shouldShowWelcomeKey, value)
    }

    // The type code and dbVersion are separate keys written by separate edits; nothing here
    // updates the two together.
    suspend fun getCurrentDbTypeCode(): String {
        return readValue(currentDbTypeCodeKey, "")
    }

    suspend fun setCurrentDbTypeCode(value: String) {
        return writeValue(currentDbTypeCodeKey, value)
    }

    suspend fun getDbVersion(): Int {
        return readValue(dbVersionKey, 0)
    }

    suspend fun setDbVersion(dbVersion: Int) {
        return writeValue(dbVersionKey, dbVersion)
    }

    // Passes true as the default, like shouldShowWelcome.
    suspend fun getShouldShowRevealOneDifferenceDialog(): Boolean {
        return readValue(shouldShowRevealOneDifferenceDialogKey, true)
    }

    suspend fun setShouldShowRevealOneDifferenceDialog(value: Boolean) {
        return writeValue(shouldShowRevealOneDifferenceDialogKey, value)
    }

    companion object {
        /**
         * The strings given to the key builders are the names persisted in the preferences file.
         * Renaming one leaves the old value under the old name, and the getter then returns its
         * default. Each name must also keep its value type.
         */
        private val lastRunKey = longPreferencesKey("lastRun")
        private val sessionsCountKey = intPreferencesKey("sessionsCount")
        private val rewardedCountKey = intPreferencesKey("rewardedCount")
        private val interstitialCountKey = intPreferencesKey("interstitialCount")
        private val appOpenAdCountKey = intPreferencesKey("appOpenAdCount")
        private val isUserEnteredGameKey = booleanPreferencesKey("isUserEnteredGame")
        private val solvedQuestionsCountKey = intPreferencesKey("solvedQuestionsCount")
        private val adCounterKey = longPreferencesKey("adCounter")
        private val gameTimeKey = longPreferencesKey("gameTime")
        /**
         * The stored name is "userUDID", which differs in case from the property name.
         */
        private val userUdidKey = stringPreferencesKey("userUDID")
        private val coinsKey = intPreferencesKey("coins")
        private val isPremiumKey = booleanPreferencesKey("isPremium")
        private val isSoundWorkKey = booleanPreferencesKey("isSoundWork")
        private val lastQuestionRatingForRewardDialogAppearedKey = intPreferencesKey("lastQuestionRatingForRewardDialogAppeared")
        private val isRatedUsKey = booleanPreferencesKey("isRatedUs")
        private val isRateUsDialogAppearedKey = booleanPreferencesKey("isRateUsDialogAppeared")
        private val igUsernameKey = stringPreferencesKey("igUsername")
        private val tiktokUsernameKey = stringPreferencesKey("tiktokUsername")
        private val fbPageIdKey = stringPreferencesKey("fbPageId")
        private val privacyPolicyUrlKey = stringPreferencesKey("privacyPolicyUrl")
        private val isRewardForLikeFacebookKey = booleanPreferencesKey("isRewardForLikeFacebook")
        private val isRewardForFollowInstagramKey = booleanPreferencesKey("isRewardForFollowInstagram")
        private val isRewardForFollowTiktokKey = booleanPreferencesKey("isRewardForFollowTiktok")
        private val isRewardedForShareWhatsappKey = booleanPreferencesKey("isRewardedForShareWhatsapp")
        private val spinsAmountKey = intPreferencesKey("spinsAmount")
        private val spinsCounterKey = intPreferencesKey("spinsCounter")
        private val lastFreeSpinDateKey = longPreferencesKey("lastFreeSpinDate")
        private val isReceivedFirstFreeSpinKey = booleanPreferencesKey("isReceivedFirstFreeSpin")
        private val shouldShowWelcomeKey = booleanPreferencesKey("shouldShowWelcome")
        private val currentDbTypeCodeKey = stringPreferencesKey("currentDbTypeCode")
        private val dbVersionKey = intPreferencesKey("dbVersion")
        private val shouldShowRevealOneDifferenceDialogKey = booleanPreferencesKey("shouldShowRevealOneDifferenceDialog")
        private val emailKey = stringPreferencesKey("email")
    }
}
