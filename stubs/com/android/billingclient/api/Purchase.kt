// Stand-in for Google Play Billing's purchase records (see BillingClient.kt). originalJson holds the
// fields; the signature is empty, as no store key exists here to sign them.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)

    val products: List<String>
        get() = json.getJSONArray("productIds").let { array -> List(array.length()) { array.getString(it) } }
    val purchaseToken: String get() = json.getString("purchaseToken")
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    /**
     * A missing state gives UNSPECIFIED_STATE here; Play Billing maps raw 4 to PENDING and
     * anything else, missing included, to PURCHASED.
     */
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    companion object {
        internal fun create(productId: String, purchaseToken: String, state: Int, acknowledged: Boolean) = Purchase(
            JSONObject()
                .put("productIds", JSONArray().put(productId))
                .put("purchaseToken", purchaseToken)
                .put("purchaseState", state)
                .put("acknowledged", acknowledged)
                .toString(),
            ""
        )
    }
}

class PurchaseHistoryRecord(val originalJson: String, val signature: String) {
    private val purchase = Purchase(originalJson, signature)
    val products: List<String> get() = purchase.products
    val purchaseToken: String get() = purchase.purchaseToken
}

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    priceAmountMicros: Long,
    priceCurrencyCode: String
) {
    class OneTimePurchaseOfferDetails internal constructor(val priceAmountMicros: Long, val priceCurrencyCode: String)

    /**
     * Set even for subscriptions here, where Play Billing gives null.
     */
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        OneTimePurchaseOfferDetails(priceAmountMicros, priceCurrencyCode)
}
