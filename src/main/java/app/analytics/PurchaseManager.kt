/*
 * Runs in-app purchases through the Play Billing client and turns each completed purchase into
 * rewards, stored state, analytics and UI events. initializeBilling connects, then loads prices
 * and restores owned premium. The purchase* methods launch the Play purchase screen. Results come
 * back through the two listeners and are routed to acknowledge (premium) or consume (all other
 * skus) before the matching reward handler runs. Each handler finally asks Adjust to verify the
 * purchase, and its callback logs the sale using the cached SkuDetails. Several mutable fields
 * link these steps: the connection flag, the cached details, and the pending topic, level and
 * premium source.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import com.adjust.sdk.purchase.ADJPVerificationInfo
import com.adjust.sdk.purchase.AdjustPurchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.getRewardAmountForProduct
import com.zalbedex.managers.adsManager.AdsManager
import app.config.IapProductIds
import app.extensions.MicrosConverter
import app.extensions.launchSharedFlowEvent as emitEvent
import app.util2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Work is launched on applicationScope with Dispatchers.Default, so listener callbacks, reward
 * handlers and UI-facing methods can touch the fields below from different threads.
 */
class PurchaseManager(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsTracker,
    private val dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val adsManager: AdsManager,
    kingimDb: KingimDatabase,
    private val utilsManager: DeviceHelper,
) {

    // BILLING VARIABLES
    private var billingClient: BillingClient? = null
    /**
     * Filled by queryProducts and read by findSkuDetails; it stays null until the first successful
     * setup has finished its sku query.
     */
    private var skuDetailsList: SkuDetailsResult? = null

    /**
     * Set true only when setup returns OK, and cleared on a failed setup or a disconnect; the
     * public purchase methods use it to decide whether to reconnect first.
     */
    private var billingReady:Boolean = false


    /**
     * Records the premiumType of the latest purchasePremium call and is read later, when the
     * purchase completes, to tag the analytics events.
     */
    private var premiumSource:String? = null
    /**
     * The topic or level from the latest unlock request. Because the unlock skus carry no item id,
     * the reward handler relies on these to know which record to unlock.
     */
    private var pendingTopic:TopicModel? = null
    private var pendingLevel: LevelModel? = null


    /**
     * Replay is 0, so a collector that subscribes after an event was emitted never receives it.
     */
    private val eventFlow = MutableSharedFlow<PurchaseEvent>(0)
    val events = eventFlow.asSharedFlow()
    /**
     * Each event carries either the coin amount granted or the model that was unlocked, so
     * collectors can update the UI without reloading.
     */
    sealed class PurchaseEvent {
        data class OnPremiumPurchased(val rewardAmount: Int) : PurchaseEvent()
        data class OnCoinsPurchased(val rewardAmount: Int) : PurchaseEvent()
        data class OnLockedLevelPurchased(val levelModel: LevelModel) : PurchaseEvent()
        data class OnLockedTopicPurchased(val topic: TopicModel) : PurchaseEvent()

    }

    /**
     * DAOs are taken once from the database at construction and kept for the manager's lifetime.
     */
    val topicRepository = kingimDb.topicDao()
    val levelRepository = kingimDb.levelDao()
    private val progressRepository = kingimDb.progressDao()


    // FUNCTIONS

    fun initializeBilling() {

        AppLogger.log(PurchaseManager::class.java.simpleName + "-> initializeBilling")
        // Returns at once while a connection is up; otherwise a fresh client replaces any earlier
        // one.
        if (billingReady) return

        applicationScope.launch(Dispatchers.Default) {

            // The listener set here receives results of purchases launched through
            // launchBillingFlow.
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    AppLogger.log("PurchaseManager-> onBillingSetupFinished-> billingResult: " + billingResult.responseCode)


                    // Prices and owned purchases are only queried after an OK setup, because both
                    // need a connected client.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready. You can query purchases here.
                        billingReady = true
                        queryProducts()
                        queryPurchases()

                    } else {
                        billingReady = false
                    }
                }

                // No reconnect happens here; the next launchPurchase or purchase* call sees
                // billingReady false and calls initializeBilling again.
                override fun onBillingServiceDisconnected() {
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                    AppLogger.log("PurchaseManager-> onBillingServiceDisconnected")
                    billingReady = false
                }
            })
        }
    }

    /**
     * Caches the SkuDetails for the configured product ids and pushes each product's price and
     * currency to dataSyncManager.
     */
    private fun queryProducts() {

        applicationScope.launch(Dispatchers.Default) {

            // Only the ids in IapProductIds.premiumProductIds are requested, all as one-time INAPP
            // products.
            val skuList: List<String> = IapProductIds.premiumProductIds

            val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            skuDetailsList =
                billingClient?.let {
                    it.querySkuDetails(params.build())
                }
            // Each product stores its own price under its sku, but setCurrency is called every
            // pass, so the last product's currency is the one kept.
            skuDetailsList?.skuDetailsList?.forEach { skuDetail ->
                val priceMicros = MicrosConverter.provideBillingPrice(skuDetail.priceAmountMicros)
                val productId = skuDetail.sku
                val price = priceMicros
                val currency = skuDetail.priceCurrencyCode

                dataSyncManager.setProductPrice(productId, price.toFloat())
                dataSyncManager.setCurrency(currency)

            }
        }
    }


    /**
     * Asks Play for owned INAPP purchases; the answer goes to onPurchasesResponse.
     */
    fun queryPurchases() {

        applicationScope.launch(Dispatchers.Default) {

            billingClient?.queryPurchasesAsync(
                    BillingClient.SkuType.INAPP,
                    purchasesResponseListener
            )

        }
    }



    /**
     * Kept as fields so the same listener instance is handed to the client builder and to every
     * query.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    private val purchasesResponseListener = PurchasesResponseListener { billingResult, purchases ->
        onPurchasesResponse(billingResult, purchases)
    }

    /**
     * Routes each purchase by its first sku. For example, skus ["coins3"] goes to
     * handleConsumable, which consumes it and then calls onCoinsPurchased. Only the literal
     * "premium" is treated as non-consumable.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.log("PurchaseManager-> PurchasesUpdatedListener-> billingResult: " + billingResult.responseCode)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            purchases.forEach { purchase ->
                val sku = purchase.skus[0]
                when (sku) {
                    "premium" -> handleNonConsumable(sku, purchase)
                    else -> handleConsumable(sku, purchase)
                }
            }
        }
    }

    /**
     * Restore path: only premium purchases are handled here; owned consumables returned by the
     * query are ignored.
     */
    private fun onPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {

        AppLogger.log("PurchaseManager-> PurchasesResponseListener-> billingResult: " + billingResult.responseCode)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in purchases) {
                if (purchase.skus[0] == "premium") {
                    handleNonConsumable("premium", purchase)
                }
            }
        }
    }

    /**
     * Only PURCHASED purchases are handled. An unacknowledged one is acknowledged and then fully
     * rewarded. An acknowledged one, such as an earlier premium found by the restore query, only
     * re-sets the premium flag.
     */
    private fun handleNonConsumable(itemSku: String, purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                val scope = applicationScope
                scope.launch(Dispatchers.Default) {
                    // Despite its name, this holds the acknowledge result; a null client leaves it
                    // null, and nothing is granted.
                    val consumeResult = billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())

                    if (consumeResult != null && consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onPremiumPurchased(itemSku, purchase)
                    }
                }
            } else {
                onPremiumAlreadyPurchased()
            }
        }
    }

    /**
     * Consumes the purchase first and grants the reward only after an OK consume, so the same sku
     * can be bought again and a failed consume gives nothing.
     */
    private fun handleConsumable(itemSku: String, purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        val scope = applicationScope
        scope.launch(Dispatchers.Default) {
            val consumeResult = billingClient?.consumePurchase(consumeParams)
            if (consumeResult != null && consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Skus outside these cases are still consumed, but no reward handler runs for
                // them.
                when (itemSku) {
                    "unlock_topic" -> onLockedTopicPurchased(itemSku, purchase)
                    "unlock_level" -> onLockedLevelPurchased(itemSku, purchase)
                    "coins1", "coins2", "coins3", "coins4", "coins5"
                    -> onCoinsPurchased(itemSku, purchase)
                }
            }
        }
    }

    /**
     * Grants premium: plays the reward sound, logs analytics, sets the premium flag, adds
     * EIabProduct.PREMIUM's coin reward, notifies ads and collectors, then starts Adjust
     * verification.
     */
    private fun onPremiumPurchased(itemSku: String, purchase: Purchase) {
        AppLogger.log(PurchaseManager::class.java.simpleName + "-> onPremiumPurchased")

        applicationScope.launch(Dispatchers.Default) {

            val rewardAmount = EIabProduct.PREMIUM.rewardAmount
            soundManager.playSound("reward")

            analyticsEventsManager.logPremiumPurchased(premiumSource)

            // Purchases started with premiumType "market" get an extra market-specific event on
            // top of the generic one.
            if (premiumSource == "market") {
                analyticsEventsManager.logMarketPremiumPurchased()
            }

            dataSyncManager.setPremiumFlag(true)
            dataSyncManager.increaseCoinsAmount(rewardAmount)
            emitEvent(eventFlow, PurchaseEvent.OnPremiumPurchased(rewardAmount))
            adsManager.onPremiumPurchased()

            verifyWithAdjust(itemSku, "premium", purchase, "wv6l5c")
        }
    }

    /**
     * Restores the flag only: no coins, sound or analytics, and the event carries 0 so collectors
     * can tell a restore from a fresh purchase.
     */
    private fun onPremiumAlreadyPurchased() {
        AppLogger.log(PurchaseManager::class.java.simpleName + "-> onPremiumAlreadyPurchased")
        applicationScope.launch(Dispatchers.Default) {
            dataSyncManager.setPremiumFlag(true)
            emitEvent(eventFlow, PurchaseEvent.OnPremiumPurchased(0))
        }
    }

    private fun onCoinsPurchased(itemSku: String, purchase: Purchase) {
        AppLogger.log(PurchaseManager::class.java.simpleName + "-> onCoinsPurchased")

        // The coin amount comes from getRewardAmountForProduct, looked up by the sku string, such
        // as "coins2".
        val rewardAmount = getRewardAmountForProduct(itemSku)
        applicationScope.launch(Dispatchers.Default) {
            soundManager.playSound("reward")
            analyticsEventsManager.logEarnVirtualCurrency("purchase", rewardAmount)
            dataSyncManager.increaseCoinsAmount(rewardAmount)
            emitEvent(eventFlow, PurchaseEvent.OnCoinsPurchased(rewardAmount))

            verifyWithAdjust(itemSku, "coins", purchase, "b9iq3y")
        }
    }

    /**
     * Marks the pending topic purchased both on the in-memory model and in the database, keyed by
     * dataSyncManager.dbTypeCode, then emits that same model object.
     */
    private fun onLockedTopicPurchased(itemSku: String, purchase: Purchase) {
        AppLogger.log(PurchaseManager::class.java.simpleName + "-> onLockedTopicPurchased")

        // With no pending topic, the method returns before anything is saved or emitted, even
        // though the purchase has already been consumed.
        val topic: TopicModel = pendingTopic ?: return
        applicationScope.launch(Dispatchers.Default) {

            soundManager.playSound("reward")
            topic.purchased = true
            val dbType = dataSyncManager.dbTypeCode
            topicRepository.setTopicPurchased(dbType, topic.topicId)
            emitEvent(eventFlow, PurchaseEvent.OnLockedTopicPurchased(topic))

            verifyWithAdjust(itemSku, "unlock_topic", purchase, "qd07p1")
        }
    }

    private fun onLockedLevelPurchased(itemSku: String, purchase: Purchase) {
        AppLogger.log(PurchaseManager::class.java.simpleName + "-> onLockedLevelPurchased")
        // Same early return as for topics; the level is saved by levelNum together with topicId.
        val level: LevelModel = pendingLevel ?: return
        applicationScope.launch(Dispatchers.Default) {

            soundManager.playSound("reward")
            level.purchased = true
            val dbType = dataSyncManager.dbTypeCode
            levelRepository.setLevelPurchased(dbType, level.levelNum, level.topicId)
            emitEvent(eventFlow, PurchaseEvent.OnLockedLevelPurchased(level))

            verifyWithAdjust(itemSku, "unlock_level", purchase, "sqnzp4")
        }
    }


    /**
     * Verification runs asynchronously; analytics logging happens in its callback, so it waits
     * until Adjust answers.
     */
    private fun verifyWithAdjust(sku: String, itemType: String, purchase: Purchase, adjustPurchaseToken: String){
        AdjustPurchase.verifyPurchase(
            sku,
            purchase.purchaseToken,
            purchase.orderId
        ) { verificationInfo ->
            onAdjustVerified(sku, itemType, purchase, adjustPurchaseToken, verificationInfo)
        }
    }



    /**
     * Logs the purchase only when SkuDetails for the sku are cached. The price data for the log
     * comes from those details, so skus without cached details are not logged.
     */
    private fun onAdjustVerified(
        sku: String,
        itemType: String,
        purchase: Purchase,
        adjustPurchaseToken: String,
        verificationInfo: ADJPVerificationInfo) {

        val skuDetails = findSkuDetails(sku)
        if (skuDetails !== null)
            analyticsEventsManager.logPurchase(
                skuDetails,
                itemType,
                purchase,
                adjustPurchaseToken
            )
    }


    /**
     * Linear scan of the cached details that returns the first sku match, or null when nothing
     * matches or no query has finished yet.
     */
    private fun findSkuDetails(sku: String?): SkuDetails? {
        val skuDetails = skuDetailsList?.skuDetailsList
        val skuDetail: MutableList<SkuDetails?> = ArrayList()
        skuDetails?.forEach { details ->
            if (details.sku == sku) skuDetail.add(details)
        }
        return skuDetail.firstOrNull()
    }

    /**
     * When billing isn't ready, this only starts the connection and returns; the caller has to
     * request the purchase again once setup is done.
     */
    fun launchPurchase(activity: Activity, sku: String) {
        if (utilsManager.isFirebaseTestLab()) return
        if (!billingReady) {
            initializeBilling()
            return
        }
        launchBillingFlow(activity, sku)
    }

    /**
     * Unlike launchPurchase, this continues after calling initializeBilling. The pending level is
     * stored before launching so the purchase listener can find it later.
     */
    fun purchaseLevelUnlock(activity: Activity, levelModel: LevelModel) {
        if (utilsManager.isFirebaseTestLab()) return
        if (!billingReady) {
            initializeBilling()
        }
        pendingLevel = levelModel
        launchBillingFlow(activity, "unlock_level")
    }
    fun purchaseTopicUnlock(activity: Activity, topicModel: TopicModel) {
        if (utilsManager.isFirebaseTestLab()) return
        if (!billingReady) {
            initializeBilling()
        }
        pendingTopic = topicModel
        launchBillingFlow(activity, "unlock_topic")
    }
    /**
     * Logs the click, adding a market event when premiumType is "market", and remembers the source
     * for onPremiumPurchased.
     */
    fun purchasePremium(activity: Activity, premiumType: String) {
        if (utilsManager.isFirebaseTestLab()) return
        if (!billingReady) {
            initializeBilling()
        }
        if (premiumType == "market") {
            analyticsEventsManager.logMarketPremiumClicked()
        }
        analyticsEventsManager.logPremiumClicked(premiumType)
        premiumSource = premiumType
        launchBillingFlow(activity, EIabProduct.PREMIUM.productId)
    }

    /**
     * Does nothing when the sku has no cached SkuDetails, so no purchase screen appears and the
     * caller gets no error.
     */
    private fun launchBillingFlow(activity: Activity, sku: String) {
        val skuDetails = findSkuDetails(sku)
        if (skuDetails != null) {
            val billingFlowParams =
                    BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    companion object

}
