/*
 * Calls two Firebase HTTPS callable functions and turns each response into a Boolean. Each method
 * awaits the call, casts the returned data to a HashMap and returns true only when its statusCode
 * entry equals 200. Any exception inside the try is logged and yields false.
 */
package app.managers

import com.android.billingclient.api.Purchase
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import common.Logger
import kotlinx.coroutines.tasks.await

class FunctionsManager {

    suspend fun registerUser(email: String, name: String): Boolean {
        val data = hashMapOf(
            Pair("email", email),
            Pair("name", name)
        )
        try {
            // A result that is not a HashMap makes the cast throw, and the catch below turns that
            // into false.
            val result = Firebase.functions.getHttpsCallable("registerUserToLottery").call(data)
                .await().data as HashMap<*, *>
            if (result["statusCode"] == 200) {
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("FunctionsManager-> registerUser-> Error: ${e.message}")
        }
        return false
    }

    /**
     * Builds the map from the first product id, the purchase token and a fixed package name. With
     * no products, first() throws before the try, so that exception reaches the caller.
     */
    suspend fun verifyPurchase(purchase: Purchase): Boolean {
        val data = hashMapOf(
            Pair("sku_id", purchase.products.first()),
            Pair("purchase_token", purchase.purchaseToken),
            Pair("package_name", "com.example.whatisit")
        )
        try {
            val result = Firebase.functions.getHttpsCallable("verifyPurchase").call(data)
                .await().data as HashMap<*, *>
            if (result["statusCode"] == 200) {
                return true
            }
        } catch (e: Exception) {
            Logger.logMessage("FunctionsManager-> isPurchaseVerifiedOnServer-> Error: ${e.message}")
        }
        return false
    }
}
