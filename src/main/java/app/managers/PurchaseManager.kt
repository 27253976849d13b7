/*
 * Runs one-time in-app purchases through the Play Billing client. It connects, loads product
 * details and prices, launches purchase flows, and turns each confirmed purchase into coins, an
 * unlock or premium. Purchases reach it from the update listener, the owned-purchases query and
 * the purchase-history query. Each one must pass a local RSA signature check and then the
 * functions manager's check before it is consumed or acknowledged. The level, topic and premium
 * type picked when a flow starts are kept in fields and read later by the grant handlers, and
 * grants are announced as events on a shared flow.
 */
package app.managers

import android.app.Activity
import android.content.Context
import android.util.Base64
import constants.ProductIds
import common.Logger
import app.ext.microsToSeconds
import app.extensions.launchSharedFlowEvent as sendEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.getRewardAmountForProduct
import com.zalbedex.enums.isConsumable
import com.zalbedex.managers.adsManager.AdsManager
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.util.Currency
import org.json.JSONException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kingimDb is not kept as a property; it is only read while the DAO fields below are initialised.
 */
class PurchaseManager(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEvents,
    private val dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val adsManager: AdsManager,
    private val functionsManager: FunctionsManager,
    kingimDb: KingimDatabase,
    private val utilsManager: SystemUtils
) {

    /**
     * Stays null until initializeBilling's coroutine builds it. Every use goes through ?., so
     * calls made earlier do nothing or yield null; consumeProduct then takes its failure branch.
     */
    private var billingClient: BillingClient? = null
    /**
     * Filled by queryProductsDetails. While it is null, findProductDetails returns null, so
     * executePurchase and reportPurchaseAnalytics return without effect.
     */
    private var productDetailsList: List<ProductDetails>? = null
    /**
     * Becomes true only when setup finishes with OK, and becomes false on any other setup result
     * or on disconnect. executePurchase checks it before launching a flow, and initializeBilling
     * returns at once when it is true.
     */
    private var billingReady: Boolean = false
    /**
     * premiumType, topic and level are set by the public purchase methods before a flow is
     * launched and read when the grant arrives. They are never cleared, so a later grant reuses
     * the last value set.
     */
    private var premiumType: String? = null
    private var topic: TopicModel? = null
    private var level: LevelModel? = null

    /**
     * With replay 0 and no extra buffer, an emitter suspends until every current collector has
     * taken the event. Events emitted while nobody collects are not kept for later collectors.
     */
    private val _purchaseEvents = MutableSharedFlow<PurchaseEvent>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val purchaseEvents = _purchaseEvents.asSharedFlow()
    /**
     * The same flow as purchaseEvents under a second name.
     */
    val events = purchaseEvents

    /**
     * Carries what the UI needs after a grant. OnPremiumPurchased with rewardAmount 0 marks
     * premium restored from an earlier purchase rather than newly bought.
     */
    sealed class PurchaseEvent {
        data class OnCoinsPurchased(val rewardAmount: Int) : PurchaseEvent()
        data class OnPremiumPurchased(val rewardAmount: Int) : PurchaseEvent()
        data class OnLockedLevelPurchased(val levelModel: LevelModel) : PurchaseEvent()
        data class OnLockedTopicPurchased(val topic: TopicModel) : PurchaseEvent()
    }

    private val topicDao = kingimDb.progressDao()
    private val levelDao = kingimDb.topicDao()
    private val unlockDao = kingimDb.questionDao()

    /**
     * The local signature check runs first, and the functions manager is only called when it
     * passes. A false from either step stops every grant path that calls this.
     */
    private suspend fun verifyPurchaseAsync(purchase: Purchase) : Boolean {
        return if (isPurchaseVerifiedLocally(purchase)) {
            functionsManager.verifyPurchase(purchase)
        } else {
            false
        }
    }

    /**
     * Verifies the Base64-decoded purchase signature with SHA1withRSA over the bytes of
     * originalJson, using the key from utilsManager. Each of the caught decoding and crypto
     * exceptions yields false instead of propagating.
     */
    private fun isPurchaseVerifiedLocally(purchase: Purchase): Boolean {
        Logger.logMessage("PurchaseManager-> isPurchaseVerifiedOnLocal")

        val publicKey = utilsManager.loadPublicKey()
        val signature = try {
            // Android's Base64.decode throws IllegalArgumentException on bad padding, which is
            // handled by returning false.
            Base64.decode(purchase.signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Logger.logError(e, "Base64 decoding failed.")
            return false
        }

        return try {
            val signatureObj = Signature.getInstance("SHA1withRSA").apply {
                initVerify(publicKey)
                // The signature covers the exact JSON string as received, so the string is encoded
                // as it is, with Kotlin's default UTF-8, and not re-serialised.
                update(purchase.originalJson.toByteArray())
            }

            return if (signatureObj.verify(signature)) {
                Logger.logMessage("PurchaseManager-> Purchase verified locally!")
                true
            } else {
                Logger.logMessage("PurchaseManager-> Signature verification failed.")
                false
            }
        } catch (e: NoSuchAlgorithmException) {
            Logger.logError(e, "NoSuchAlgorithmException.")
            false
        } catch (e: InvalidKeyException) {
            Logger.logError(e, "Invalid key specification.")
            false
        } catch (e: SignatureException) {
            Logger.logError(e, "Signature exception.")
            false
        }
    }

    /**
     * Callers pass the purchase token as orderId. Nothing is logged when product details are not
     * loaded yet or the product has no one-time offer.
     */
    private fun reportPurchaseAnalytics(sku: String, orderId: String, adjustToken: String) {
        val productDetails = findProductDetails(sku) ?: return
        val priceDetails = productDetails.oneTimePurchaseOfferDetails ?: return
        val price = priceDetails.priceAmountMicros.microsToSeconds()
        val currencyCode = priceDetails.priceCurrencyCode
        analyticsEventsManager.logPurchase(sku, price, currencyCode, orderId, adjustToken)
    }

    /**
     * The coin amount comes from the product id through getRewardAmountForProduct. Coins are saved
     * before the event is sent, so collectors see the updated balance.
     */
    private suspend fun onCoinsPurchased(sku: String, purchaseToken: String, adjustPurchaseToken: String) {
        Logger.logMessage("PurchaseManager-> onCoinsPurchased")

        val rewardAmount = sku.getRewardAmountForProduct()

        soundManager.playSound("reward")
        dataSyncManager.increaseCoinsAmount(rewardAmount)

        applicationScope.sendEvent(_purchaseEvents, PurchaseEvent.OnCoinsPurchased(rewardAmount))

        reportPurchaseAnalytics(sku = sku, orderId = purchaseToken, adjustToken = adjustPurchaseToken)
    }

    /**
     * Returns before any effect if no level was stored by purchaseLockedLevel. The unlock is
     * persisted by default language code, level number and topic id. The same model, now flagged
     * isPurchased, goes out in the event.
     */
    private suspend fun onLockedLevelPurchased(sku: String, orderId: String) {
        Logger.logMessage("PurchaseManager-> onLockedLevelPurchased")

        val levelModel = level ?: return

        soundManager.playSound("reward")

        levelModel.isPurchased = true

        val languageCode = dataSyncManager.getDefaultLanguageCode()
        levelDao.unlockLevel(languageCode, levelModel.levelNum, levelModel.topicId)

        applicationScope.sendEvent(_purchaseEvents, PurchaseEvent.OnLockedLevelPurchased(levelModel))

        reportPurchaseAnalytics(sku = sku, orderId = orderId, adjustToken = "sqnzp4")
    }

    /**
     * Mirrors onLockedLevelPurchased for topics. It needs a topic stored by purchaseLockedTopic,
     * and the unlock is persisted by default language code and topic id.
     */
    private suspend fun onLockedTopicPurchased(sku: String, orderId: String) {
        Logger.logMessage("PurchaseManager-> onLockedTopicPurchased")

        val topicModel = topic ?: return

        soundManager.playSound("reward")

        topicModel.isPurchased = true

        val languageCode = dataSyncManager.getDefaultLanguageCode()
        topicDao.unlockTopic(languageCode, topicModel.topicId)

        applicationScope.sendEvent(_purchaseEvents, PurchaseEvent.OnLockedTopicPurchased(topicModel))

        reportPurchaseAnalytics(sku = sku, orderId = orderId, adjustToken = "qd07p1")
    }

    /**
     * The restore path adds no coins and plays no sound. It logs no analytics and only marks the
     * daily bonus claimed, so repeated restores do not add the premium bonus again.
     */
    private suspend fun onPremiumAlreadyPurchased() {
        Logger.logMessage("PurchaseManager-> onPremiumAlreadyPurchased")

        dataSyncManager.setDailyBonusClaimed(true)

        applicationScope.sendEvent(
            _purchaseEvents,
            PurchaseEvent.OnPremiumPurchased(rewardAmount = 0)
        )
    }

    /**
     * The new-purchase path plays the reward sound and logs premiumType, which is null if premium
     * is granted without a prior purchasePremium call, for example from queryPurchasedItems. It
     * marks the daily bonus claimed, adds EIabProduct.PREMIUM.rewardAmount coins, emits the event,
     * and tells the ads manager and analytics.
     */
    private suspend fun onPremiumPurchased(purchaseToken: String) {
        Logger.logMessage("PurchaseManager-> onPremiumPurchased")

        val premiumBonus = EIabProduct.PREMIUM.rewardAmount

        soundManager.playSound("reward")

        analyticsEventsManager.logPremiumPurchased(premiumType)

        dataSyncManager.setDailyBonusClaimed(true)
        dataSyncManager.increaseCoinsAmount(premiumBonus)

        applicationScope.sendEvent(
            _purchaseEvents,
            PurchaseEvent.OnPremiumPurchased(rewardAmount = premiumBonus)
        )

        adsManager.onPremiumPurchased()

        reportPurchaseAnalytics(sku = EIabProduct.PREMIUM.id, orderId = purchaseToken, adjustToken = "wv6l5c")
    }

    /**
     * Receives every purchase-flow result from the billing client. A null list or any response
     * code other than OK, including a user cancel, is ignored. Each purchase is routed by its
     * first product id only.
     */
    private fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.logMessage(
            "PurchaseManager-> PurchasesUpdatedListener-> billingResult: " + result.responseCode +
                    ", purchases: " + purchases?.size.toString())

        if (purchases == null) return

        if (result.responseCode != BillingClient.BillingResponseCode.OK) return

        purchases.forEach { purchase ->
            val sku = purchase.products.first()
            when (sku.isConsumable()) {
                true -> handleConsumable(sku, purchase)
                else -> handleNonConsumable(sku, purchase)
            }
        }
    }

    /**
     * Rewards are granted only after the consume call returns OK. A failed call, or a null client,
     * grants nothing. In both cases the token is saved with its outcome through
     * savePurchaseConsumed.
     */
    private suspend fun consumeProduct(sku: String, purchaseToken: String) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val result = billingClient?.consumePurchase(consumeParams)

        if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
            // Handle the success of the consume operation.
            Logger.logMessage("PurchaseManager-> handleConsumable-> Product is consumed")

            dataSyncManager.savePurchaseConsumed(purchaseToken, true)

            // There is no else branch: a consumed product whose id is not listed here is recorded
            // but grants nothing. Each coins id passes its own fixed token string to analytics.
            when (sku) {
                "unlock_level" -> {
                    onLockedLevelPurchased(sku = sku, orderId = purchaseToken)
                }
                "unlock_topic" -> {
                    onLockedTopicPurchased(sku = sku, orderId = purchaseToken)
                }
                "coins1" -> {
                    onCoinsPurchased(sku = sku, purchaseToken = purchaseToken, adjustPurchaseToken = "b9iq3y")
                }
                "coins2" -> {
                    onCoinsPurchased(sku = sku, purchaseToken = purchaseToken, adjustPurchaseToken = "zf7xmv")
                }
                "coins3" -> {
                    onCoinsPurchased(sku = sku, purchaseToken = purchaseToken, adjustPurchaseToken = "1l3rou")
                }
                "coins4" -> {
                    onCoinsPurchased(sku = sku, purchaseToken = purchaseToken, adjustPurchaseToken = "e6hm7i")
                }
                "coins5" -> {
                    onCoinsPurchased(sku = sku, purchaseToken = purchaseToken, adjustPurchaseToken = "62rdrb")
                }
            }
        }
        else {
            // Handle the error.
            Logger.logMessage("PurchaseManager-> handleConsumable-> Product is failed to be consumed")

            dataSyncManager.savePurchaseConsumed(purchaseToken, false)
        }
    }

    /**
     * Returns silently under Firebase Test Lab. When billing is not ready it starts initialization
     * and returns without launching, so the caller has to try again later. The launch result is
     * ignored; the outcome arrives through purchasesUpdatedListener.
     */
    private fun executePurchase(activity: Activity, sku: String) {
        if (utilsManager.isFirebaseTestLab()) {
            return
        }

        if (!billingReady) {
            Logger.logMessage("PurchaseManager-> executePurchase-> Billing is not initialized")

            // Re-initialize billing service
            initializeBilling()
            return
        }

        Logger.logMessage("PurchaseManager-> executePurchase-> sku: $sku")

        val productDetails = findProductDetails(sku) ?: return

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Returns null when the list is not loaded yet or holds no product with this id.
     */
    private fun findProductDetails(sku: String): ProductDetails? {
        // The last matching product wins
        var productDetails: ProductDetails? = null
        productDetailsList?.forEach { product ->
            if (sku == product.productId) productDetails = product
        }
        return productDetails
    }

    /**
     * The work runs in applicationScope because verification and consumption suspend, and the
     * listener callback does not. Purchases that are not yet PURCHASED, such as pending ones, are
     * skipped here.
     */
    private fun handleConsumable(sku: String, purchase: Purchase) {
        Logger.logMessage("PurchaseManager-> handleConsumable-> sku: $sku")

        applicationScope.launch {
            // Purchase state is not purchased yet
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@launch

            // Check if purchase is verified
            if (!verifyPurchaseAsync(purchase)) {
                return@launch
            } else {
                Logger.logMessage("PurchaseManager-> handleConsumable-> Product has been purchased and verified")
            }

            // Consume product
            consumeProduct(sku, purchase.purchaseToken)
        }
    }

    /**
     * Non-consumables are acknowledged, not consumed, so they stay owned. Only the "premium" id
     * leads to a grant; any other non-consumable is verified and acknowledged with no reward.
     */
    private fun handleNonConsumable(sku: String, purchase: Purchase) {
        Logger.logMessage("PurchaseManager-> handlePremium")

        applicationScope.launch {
            // Purchase state is not purchased yet
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@launch

            // Check if purchase is verified
            if (!verifyPurchaseAsync(purchase)) {
                return@launch
            } else {
                Logger.logMessage("PurchaseManager-> handlePremium-> Product is purchased and verified")
            }

            if (purchase.isAcknowledged) {
                // Already acknowledged purchase
                if (sku == "premium") {
                    onPremiumAlreadyPurchased()
                }
            } else {
                // Acknowledge a new purchase
                val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val ackPurchaseResult = billingClient?.acknowledgePurchase(ackPurchaseParams)

                // The premium grant needs an OK acknowledgement. A failed call or a null client
                // leaves the purchase unacknowledged and ungranted.
                if (ackPurchaseResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (sku == "premium") {
                        onPremiumPurchased(purchaseToken = purchase.purchaseToken)
                    }
                }
            }
        }
    }

    /**
     * The level is stored before the flow starts because onLockedLevelPurchased reads it only
     * after the purchase is consumed.
     */
    fun purchaseLockedLevel(activity: Activity, levelModel: LevelModel) {
        level = levelModel
        executePurchase(activity, "unlock_level")
    }

    /**
     * Stores the topic for onLockedTopicPurchased, which reads it after consumption.
     */
    fun purchaseLockedTopic(activity: Activity, topicModel: TopicModel) {
        topic = topicModel
        executePurchase(activity, "unlock_topic")
    }

    /**
     * The stored premiumType is used only in the analytics call in onPremiumPurchased.
     */
    fun purchasePremium(activity: Activity, premiumType: String) {
        this.premiumType = premiumType
        executePurchase(activity, EIabProduct.PREMIUM.id)
    }

    /**
     * A reward follows only for ids that consumeProduct or handleNonConsumable maps to a grant,
     * such as coins1 to coins5.
     */
    fun purchaseProduct(activity: Activity, sku: String) {
        executePurchase(activity, sku)
    }

    /**
     * Passed to the client builder in initializeBilling. It forwards every purchase-flow result to
     * onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Each call made while not ready builds a new client on Dispatchers.IO and starts its
     * connection. On an OK setup it starts three queries: product details for prices, owned
     * purchases for premium restore, and history for tokens not yet stored.
     */
    fun initializeBilling() {
        Logger.logMessage("PurchaseManager-> initializeBilling")

        if (billingReady) return

        applicationScope.launch (Dispatchers.IO) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Logger.logMessage("PurchaseManager-> initializeBilling-> onBillingSetupFinished-> billingResult: " +
                            billingResult.responseCode)

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        billingReady = true

                        queryProductsDetails()
                        queryPurchasedItems()
                        queryHistoryItems()
                    }
                    else {
                        billingReady = false
                    }
                }
                override fun onBillingServiceDisconnected() {
                    Logger.logMessage("PurchaseManager-> initializeBilling-> onBillingServiceDisconnected")

                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                    billingReady = false
                }
            })
        }
    }

    /**
     * For each history record whose token is not yet stored, a Purchase is rebuilt from the
     * record's JSON and signature so it can go through the same verification. It is then consumed,
     * and consumeProduct grants by product id when that succeeds.
     */
    private fun queryHistoryItems() {
        applicationScope.launch(Dispatchers.IO) {
            val queryHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            val purchaseHistoryResult = billingClient?.queryPurchaseHistory(queryHistoryParams) ?: return@launch

            // Check for query success
            if (purchaseHistoryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@launch

            // Access the purchase history list from the result
            val purchaseList: List<PurchaseHistoryRecord> =
                purchaseHistoryResult.purchaseHistoryRecordList ?: return@launch

            purchaseList.forEach { purchaseHistoryRecord ->
                val sku = purchaseHistoryRecord.products.first()
                val purchaseToken = purchaseHistoryRecord.purchaseToken
                if (!dataSyncManager.isPurchaseTokenStored(purchaseToken)) {
                    val purchase = try {
                        // The Purchase constructor parses the JSON and throws JSONException on
                        // malformed input; such records are skipped.
                        Purchase(purchaseHistoryRecord.originalJson, purchaseHistoryRecord.signature)
                    } catch (e: JSONException) {
                        Logger.logError(e, "Purchase history record parsing failed.")
                        return@forEach
                    }
                    if (verifyPurchaseAsync(purchase))
                        consumeProduct(sku, purchaseToken)
                }
            }
        }
    }

    /**
     * Stores the product list and caches each product's price from
     * priceAmountMicros.microsToSeconds() as a Float. Products without a one-time offer are
     * skipped. The currency symbol is overwritten per product, so the last product with an offer
     * decides it.
     */
    private fun queryProductsDetails() {
        applicationScope.launch (Dispatchers.IO) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(ProductIds.productList())
                .build()

            val productDetailsResult = withContext(Dispatchers.IO) {
                billingClient?.queryProductDetails(params)
            }

            if (productDetailsResult?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK) return@launch

            productDetailsList = productDetailsResult.productDetailsList

            for (productDetail in productDetailsList.orEmpty()) {
                val priceDetails = productDetail.oneTimePurchaseOfferDetails ?: continue
                val price = priceDetails.priceAmountMicros.microsToSeconds()
                dataSyncManager.setProductPrice(productDetail.productId, price.toFloat())

                // Find currency symbol
                val currencySymbol = Currency.getInstance(priceDetails.priceCurrencyCode).symbol
                dataSyncManager.setCurrencySymbol(currencySymbol)
            }
        }
    }

    /**
     * Only owned, verified premium purchases lead to any action; other products are skipped. An
     * acknowledged one goes to the restore path, and an unacknowledged one goes to the
     * new-purchase grant.
     */
    fun queryPurchasedItems() {
        applicationScope.launch(Dispatchers.IO) {
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            val result = billingClient?.queryPurchasesAsync(queryPurchasesParams) ?: return@launch

            // Check the query result
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@launch

            // Process the list of purchases
            for (purchase in result.purchasesList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.products.contains(EIabProduct.PREMIUM.id)) continue
                    if (!verifyPurchaseAsync(purchase)) continue

                    // The user owns this item
                    if (purchase.isAcknowledged) {
                        onPremiumAlreadyPurchased()
                    }
                    else {
                        onPremiumPurchased(purchaseToken = purchase.purchaseToken)
                    }
                }
            }
        }
    }

    /**
     * Ends the connection of the current client, if one has been built.
     */
    fun endConnection() {
        billingClient?.endConnection()
    }
}
