/*
 * Turns the store's configured in-app products into market list rows, keeping their order. The
 * premium product becomes a premium row and every other product becomes a coins row. Price and
 * currency for each row come from DataSyncManager, and colors are resolved from resources with the
 * given context.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.managers.DataSyncManager
import constants.AppLinkProvider as StoreConfig
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem
import com.zalbedex.dataClasses.MarketUi
import com.zalbedex.enums.EIabProduct
import com.zalbedex.whatisit.R
import app.extensions.MicrosConverter
import app.items.LevelItem

object MarketItemsBuilder {

    fun buildMarketItems(
        context: Context,
        dataSyncManager: DataSyncManager,
        isLtr: Boolean
    ): List<LevelItem> {
        return StoreConfig.iabProducts.map { product ->
            val currency = dataSyncManager.getCurrency()
            val price = dataSyncManager.getProductPrice(product.productId)
            // Products are matched by productId, so only a product with the premium id gets the
            // premium row. Any other id, even an unknown one, becomes a coins row.
            if (product.productId == EIabProduct.PREMIUM.productId) {
                LevelItem.PremiumMarketRow(
                    MarketPremiumRowItem(
                        price = price,
                        currency = currency,
                        isLtr = isLtr
                    )
                )
            } else {
                val purchaseMarketUi = MarketUi(
                    titleResId = R.string.coins,
                    amountText = MicrosConverter.formatAmount(product.rewardAmount),
                    amountColor = ContextCompat.getColor(context, R.color.market_item_text_color),
                    backgroundColor = ContextCompat.getColor(context, R.color.market_item_background_color),
                    iconRes = product.imgRes
                )

                LevelItem.IabMarketRow(
                    MarketIabRowItem(
                        productId = product.productId,
                        price = price,
                        currency = currency,
                        marketUi = purchaseMarketUi
                    )
                )
            }
        }
    }
}
