// Stand-in for billing-ktx, the suspend forms of Google Play Billing's calls (see BillingClient.kt).
package com.android.billingclient.api

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

private val ok get() = BillingResult(BillingClient.BillingResponseCode.OK)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(ok, productDetails(params))

/**
 * The product type in params is ignored here, so every owned purchase comes back; Play Billing
 * returns only those of the queried type.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(ok, ownedPurchases())

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    PurchaseHistoryResult(ok, ownedPurchases().map { PurchaseHistoryRecord(it.originalJson, it.signature) })

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params.purchaseToken), params.purchaseToken)
