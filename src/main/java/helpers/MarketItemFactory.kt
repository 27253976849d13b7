/*
 * Turns the product list from AppLinkProvider into market list rows, in the same order, with each
 * price and the currency symbol taken from DataSyncManager. The premium product becomes a premium
 * row that also records whether the user already has premium. Every other product becomes a
 * purchase row whose title, colors and image are built here.
 */
package helpers

import android.content.Context
import androidx.core.content.ContextCompat
import app.ext.formatCount
import app.managers.DataSyncManager
import com.zalbedex.dataClasses.MarketIabRowItem
import com.zalbedex.dataClasses.MarketPremiumRowItem
import com.zalbedex.dataClasses.MarketUi
import com.zalbedex.enums.EIabProduct
import com.zalbedex.whatisit.R
import constants.AppLinkProvider
import items.ListItem

object MarketItemFactory {

    fun buildMarketItems(
        context: Context,
        dataSyncManager: DataSyncManager,
        isPremium: Boolean
    ): MutableList<ListItem> {
        val items = mutableListOf<ListItem>()
        for (product in AppLinkProvider.getProducts()) {
            val currencySymbol = dataSyncManager.getCurrencySymbol()
            val productPrice = dataSyncManager.getProductPrice(product.id)
            // Products are told apart only by id; the one matching the premium id gets the premium
            // row.
            if (product.id == EIabProduct.PREMIUM.id) {
                val item = ListItem.MarketPremiumRowModel(
                    MarketPremiumRowItem(productPrice, currencySymbol, isPremium)
                )
                items.add(item)
            } else {
                // The title is the "x_coins" template with the formatted reward amount filled in;
                // if StringResources has not been loaded, getString returns an empty title.
                val rewardText = product.rewardAmount.formatCount()
                val textColor = ContextCompat.getColor(context, R.color.market_item_text_color)
                val backgroundColor = ContextCompat.getColor(context, R.color.market_item_background_color)
                val textValue = StringResources.getString("x_coins", input = listOf(rewardText))
                val ui = MarketUi(
                    title = textValue,
                    titleTextColor = textColor,
                    backgroundColor = backgroundColor,
                    imageRes = product.imgRes
                )
                val data = MarketIabRowItem(product.id, productPrice, currencySymbol, ui)
                val item = ListItem.MarketIabRowModel(data)
                items.add(item)
            }
        }
        return items
    }
}
