/*
 * Persists app and game state as typed key-value pairs in a Preferences DataStore and reads it
 * back through suspending calls. Every named setter passes its argument to the generic setValue
 * with one of the companion keys. Every named getter passes that key and a per-key default to
 * getValue, so all disk access goes through those two methods. The store is resolved once when the
 * instance is built and kept in dataStore for all later calls. Each write is its own edit
 * transaction, so a caller that reads a value and then writes it back performs two separate steps,
 * not one atomic update.
 */
package app.analytics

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
 * Holds no copies of stored values; each getter goes back to the store, so a value written by one
 * call is what the next read sees.
 */
class DataStoreManager(private val context: Context) {

    /**
     * The delegate yields a DataStore backed by a file named "preferences" for the receiving
     * Context. Because the extension is private and declared inside the class, only this class
     * reaches the store through it.
     */
    private val Context._dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    /**
     * Evaluated once at construction against the given context, so every later call uses this same
     * store instance instead of going through the delegate again.
     */
    private val dataStore: DataStore<Preferences> = context._dataStore

    /**
     * Each key's string is the name under which its value is saved on disk, and its type is fixed
     * by the builder used. Renaming a string or switching its builder makes the key no longer
     * match data already saved under the old name or type.
     */
    companion object {
        private val userUdidKey = stringPreferencesKey("userUDID")
        private val lastRunKey = longPreferencesKey("lastRun")
        private val sessionsCountKey = intPreferencesKey("sessionsCount")
        private val rewardedCountKey = intPreferencesKey("rewardedCount")
        private val interstitialCountKey = intPreferencesKey("interstitialCount")
        private val isUserEnteredGameKey = booleanPreferencesKey("isUserEnteredGame")
        private val solvedQuestionsCountKey = intPreferencesKey("solvedQuestionsCount")
        private val adCounterKey = longPreferencesKey("adCounter")
        private val gameTimeKey = longPreferencesKey("gameTime")
        private val coinsKey = intPreferencesKey("coins")
        private val isPremiumKey = booleanPreferencesKey("isPremium")
        private val isSoundWorkKey = booleanPreferencesKey("isSoundWork")
        /**
         * The stored name is much longer than the property name, and anything that reads this
         * value by raw name must use the stored string.
         */
        private val lastQuestionRatingKey = intPreferencesKey("lastQuestionRatingForRewardDialogAppeared")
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
        private val shouldShowRevealOneDifferenceDialogKey = booleanPreferencesKey("shouldShowRevealOneDifferenceDialog")
    }


    /**
     * All setters share one shape: the argument goes unchanged to setValue with the matching key.
     * No range checks are made, so setCoins(-5) stores -5 and setCoins(Int.MAX_VALUE) stores that
     * value as is.
     */
    suspend fun setInterstitialCount(value: Int) {
        setValue(interstitialCountKey, value)
    }

    suspend fun setRewardedCount(value: Int) {
        setValue(rewardedCountKey, value)
    }

    suspend fun setSessionsCount(value: Int) {
        setValue(sessionsCountKey, value)
    }

    suspend fun setLastRun(value: Long) {
        setValue(lastRunKey, value)
    }

    suspend fun setUserEnteredGame(value: Boolean) {
        setValue(isUserEnteredGameKey, value)
    }

    suspend fun setSolvedQuestionsCount(value: Int) {
        setValue(solvedQuestionsCountKey, value)
    }

    suspend fun setAdCounter(value: Long) {
        setValue(adCounterKey, value)
    }

    suspend fun setGameTime(value: Long) {
        setValue(gameTimeKey, value)
    }

    suspend fun setCoins(value: Int) {
        setValue(coinsKey, value)
    }

    suspend fun setPremium(value: Boolean) {
        setValue(isPremiumKey, value)
    }

    suspend fun setSoundWork(value: Boolean) {
        setValue(isSoundWorkKey, value)
    }

    suspend fun setLastQuestionRating(value: Int) {
        setValue(lastQuestionRatingKey, value)
    }

    suspend fun setRatedUs(value: Boolean) {
        setValue(isRatedUsKey, value)
    }

    suspend fun setRateUsDialogAppeared(value: Boolean) {
        setValue(isRateUsDialogAppearedKey, value)
    }



    suspend fun setIgUsername(value: String) {
        setValue(igUsernameKey, value)
    }

    suspend fun setTiktokUsername(value: String) {
        setValue(tiktokUsernameKey, value)
    }

    suspend fun setFbPageId(value: String) {
        setValue(fbPageIdKey, value)
    }



    suspend fun setPrivacyPolicyUrl(value: String) {
        setValue(privacyPolicyUrlKey, value)
    }

    suspend fun setRewardForLikeFacebook(value: Boolean) {
        setValue(isRewardForLikeFacebookKey, value)
    }

    suspend fun setRewardForFollowInstagram(value: Boolean) {
        setValue(isRewardForFollowInstagramKey, value)
    }

    suspend fun setRewardForFollowTiktok(value: Boolean) {
        setValue(isRewardForFollowTiktokKey, value)
    }

    suspend fun setRewardedForShareWhatsapp(value: Boolean) {
        setValue(isRewardedForShareWhatsappKey, value)
    }



    suspend fun setSpinsAmount(value: Int) {
        setValue(spinsAmountKey, value)
    }

    suspend fun setSpinsCounter(value: Int) {
        setValue(spinsCounterKey, value)
    }

    suspend fun setLastFreeSpinDate(value: Long) {
        setValue(lastFreeSpinDateKey, value)
    }

    suspend fun setReceivedFirstFreeSpin(value: Boolean) {
        setValue(isReceivedFirstFreeSpinKey, value)
    }

    suspend fun setShouldShowWelcome(value: Boolean) {
        setValue(shouldShowWelcomeKey, value)
    }

    suspend fun setCurrentDbTypeCode(value: String) {
        setValue(currentDbTypeCodeKey, value)
    }

    suspend fun setShouldShowRevealOneDifferenceDialog(value: Boolean) {
        setValue(shouldShowRevealOneDifferenceDialogKey, value)
    }

    suspend fun setUserUdid(value: String) {
        setValue(userUdidKey, value)
    }

    // Stores an Int under a key supplied by the caller
    suspend fun setIntValue(key: Preferences.Key<Int>, value: Int) {
        setValue(key, value)
    }


    /**
     * Each getter supplies its own default to getValue. Counters start at 0 and most flags at
     * false until first written, so on a fresh install getCoins() returns 0 and getPremium()
     * returns false.
     */
    suspend fun getInterstitialCount(): Int {
        return getValue(interstitialCountKey, 0)
    }

    suspend fun getRewardedCount(): Int {
        return getValue(rewardedCountKey, 0)
    }

    suspend fun getSessionsCount(): Int {
        return getValue(sessionsCountKey, 0)
    }

    suspend fun getSolvedQuestionsCount(): Int {
        return getValue(solvedQuestionsCountKey, 0)
    }

    suspend fun getAdCounter(): Long {
        return getValue(adCounterKey, 0L)
    }

    suspend fun getGameTime(): Long {
        return getValue(gameTimeKey, 0L)
    }

    suspend fun getCoins(): Int {
        return getValue(coinsKey, 0)
    }

    suspend fun getPremium(): Boolean {
        return getValue(isPremiumKey, false)
    }

    suspend fun getSoundWork(): Boolean {
        // Defaults to true, so sound reads as on until setSoundWork(false) has been stored.
        return getValue(isSoundWorkKey, true)
    }

    suspend fun getLastQuestionRating(): Int {
        return getValue(lastQuestionRatingKey, 0)
    }

    suspend fun getRatedUs(): Boolean {
        return getValue(isRatedUsKey, false)
    }

    suspend fun getRateUsDialogAppeared(): Boolean {
        return getValue(isRateUsDialogAppearedKey, false)
    }



    suspend fun getIgUsername(): String {
        // Until setIgUsername runs, callers get this fixed name rather than an empty string.
        // getTiktokUsername uses the same default.
        return getValue(igUsernameKey, "example_studio")
    }

    suspend fun getTiktokUsername(): String {
        return getValue(tiktokUsernameKey, "example_studio")
    }

    suspend fun getFbPageId(): String {
        // Returns this fixed text until setFbPageId stores a real id, so callers cannot rely on an
        // empty check to detect an unset page id.
        return getValue(fbPageIdKey, "YOUR_FB_PAGE_ID")
    }



    suspend fun getPrivacyPolicyUrl(): String {
        // Empty string when unset, so callers must handle an empty URL before trying to open it.
        return getValue(privacyPolicyUrlKey, "")
    }

    suspend fun getRewardForLikeFacebook(): Boolean {
        return getValue(isRewardForLikeFacebookKey, false)
    }

    suspend fun getRewardForFollowInstagram(): Boolean {
        return getValue(isRewardForFollowInstagramKey, false)
    }

    suspend fun getRewardForFollowTiktok(): Boolean {
        return getValue(isRewardForFollowTiktokKey, false)
    }

    suspend fun getRewardedForShareWhatsapp(): Boolean {
        return getValue(isRewardedForShareWhatsappKey, false)
    }



    suspend fun getSpinsAmount(): Int {
        return getValue(spinsAmountKey, 0)
    }

    suspend fun getSpinsCounter(): Int {
        return getValue(spinsCounterKey, 0)
    }

    suspend fun getLastFreeSpinDate(): Long {
        // Returns 0L when no free spin date has been stored, which callers see as a date at the
        // start of the Long range.
        return getValue(lastFreeSpinDateKey, 0L)
    }

    suspend fun getReceivedFirstFreeSpin(): Boolean {
        return getValue(isReceivedFirstFreeSpinKey, false)
    }

    suspend fun getShouldShowWelcome(): Boolean {
        // Like getSoundWork and getShouldShowRevealOneDifferenceDialog, this defaults to true, so
        // a first launch reads it as set until false is stored.
        return getValue(shouldShowWelcomeKey, true)
    }

    suspend fun getCurrentDbTypeCode(): String {
        // Empty string when unset, so callers cannot tell an unset code from one that was stored
        // as an empty string.
        return getValue(currentDbTypeCodeKey, "")
    }

    suspend fun getShouldShowRevealOneDifferenceDialog(): Boolean {
        return getValue(shouldShowRevealOneDifferenceDialogKey, true)
    }

    suspend fun getUserUdid(): String {
        // Empty string until setUserUdid stores a value, so any code that needs an id must check
        // for empty and create one itself.
        return getValue(userUdidKey, "")
    }

    // Reads an Int under a key supplied by the caller, 0 when unset
    suspend fun getIntValue(key: Preferences.Key<Int>): Int {
        return getValue(key, 0)
    }


    // Writes a single preference in one edit transaction
    suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        // The edit lambda works on a mutable copy of the current preferences and commits it as one
        // transaction, suspending until the change is saved. If the write throws, the exception
        // reaches the caller and the stored data stays as it was.
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    // Returns the first emitted value of the preference, or the default when unset
    suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T {
        // first() takes one emission from the flow and then stops collecting, so each call is a
        // one-off read of the current data rather than a lasting subscription. The caller's
        // default is passed on to getValueFlow unchanged.
        return getValueFlow(dataStore, key, defaultValue).first()
    }


}
