// Stand-in for Google Play Billing (com.android.billingclient:billing 6.x; the Play Store app that it
// talks to is absent here). It connects, lists every queried product with a price, and answers every
// purchase as not paid (pending). Only a test may switch it to paid, through answersPaid; a paid
// purchase carries no store signature, since no store key exists here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    private var connected = false

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        connected = false
    }

    fun isReady(): Boolean = connected

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val productId = params.productDetailsParamsList.first().productDetails.productId
        val state = if (answersPaid) Purchase.PurchaseState.PURCHASED else Purchase.PurchaseState.PENDING
        val purchase = Purchase.create(productId, "token-${++purchaseCount}", state, false)
        if (answersPaid) owned.add(purchase)
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun productDetails(params: QueryProductDetailsParams): List<ProductDetails> =
        params.productList.map { ProductDetails(it.productId, it.productType, PRICE_MICROS, CURRENCY) }

    internal fun ownedPurchases(): List<Purchase> = owned.toList()

    internal fun acknowledge(purchaseToken: String): BillingResult {
        val index = owned.indexOfFirst { it.purchaseToken == purchaseToken }
        if (index < 0) return BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
        val purchase = owned[index]
        owned[index] = Purchase.create(purchase.products.first(), purchaseToken, purchase.purchaseState, true)
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun consume(purchaseToken: String): BillingResult =
        if (owned.removeAll { it.purchaseToken == purchaseToken }) BillingResult(BillingResponseCode.OK)
        else BillingResult(BillingResponseCode.ITEM_NOT_OWNED)

    companion object {
        private const val PRICE_MICROS = 990_000L
        private const val CURRENCY = "USD"

        /** The purchases that the store holds, kept across clients as the Play Store keeps them. */
        private val owned = mutableListOf<Purchase>()
        private var purchaseCount = 0

        /** False: every purchase answers unpaid. Only tests set it (it is internal to the module). */
        internal var answersPaid = false

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
