package constants

import com.android.billingclient.api.QueryProductDetailsParams
import com.zalbedex.enums.EIabProduct

/**
 * The in-app products the store sells: premium, the coin packs and the level and topic unlocks.
 */
object ProductIds {
    fun getAllIds(): List<String> = EIabProduct.values().map { it.id }

    fun productList(): List<QueryProductDetailsParams.Product> = EIabProduct.values().map {
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(it.id)
            .setProductType(it.type)
            .build()
    }
}
