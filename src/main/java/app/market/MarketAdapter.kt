/*
 * A RecyclerView adapter for a market screen that mixes several row kinds: a header, reward rows,
 * a premium offer, in-app purchase products, game promotion rows, a rate-us card and a loading
 * row. Data comes in through setItems, which replaces the whole list. Each item's layout resource
 * is its view type, onCreateViewHolder maps that layout back to a holder class, and
 * onBindViewHolder picks the bind method by holder class and casts the item to match. The mark and
 * remove methods change models in place and notify one position, and every user action is passed
 * out through MarketCallback.
 */
package app.market

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import constants.AppLinkProvider
import app.databinding.ItemRecyclerLoadingBinding
import app.extensions.DimensionUtils
import app.extensions.MicrosConverter
import app.viewholders.LoadingViewHolder
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalbedex.db.models.GameModel
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.whatisit.R
import formatting.CurrencyFormatter
import items.ListItem as LevelItem

class MarketAdapter(
    private val callback: MarketCallback,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The list starts with one LoadingListItem, so before the first setItems call getItemCount is
     * 1 and a loading row shows instead of an empty list.
     */
    private val items = mutableListOf<LevelItem>().also {
        it.add(LevelItem.LoadingListItem(LoadingStateItem()))
    }

    /**
     * Returns the backing list itself typed as read-only, not a snapshot, so callers see later
     * setItems and remove calls.
     */
    val itemList: List<LevelItem>
        get() = items

    /**
     * position must be a valid index or items[position] throws; a position holding any other row
     * kind is silently ignored.
     */
    fun markGameDownloaded(position: Int) {
        val item = items[position]
        if (item is LevelItem.OurGameRow) {
            item.item.isDownloaded = true
            notifyItemChanged(position)
        }
    }

    /**
     * Only the first NormalRow whose rowType matches is updated; for example, with matches at
     * positions 2 and 5, only position 2 is marked and rebound. No match means no change.
     */
    fun markNormalRowRewarded(rowType: EMarketNormalRowType) {
        val fromIndex = items.indexOfFirst {
            it is LevelItem.NormalRow && it.item.rowType == rowType
        }
        if (fromIndex >= 0) {
            val normalRow = items[fromIndex] as LevelItem.NormalRow
            normalRow.item.isRewarded = true
            notifyItemChanged(fromIndex)
        }
    }

    /**
     * Flags the first premium row as bought, so its rebind hides the purchase card and drops the
     * tap listener.
     */
    fun markPremiumBought() {
        val fromIndex = items.indexOfFirst { it is LevelItem.PremiumMarketRow }
        if (fromIndex >= 0) {
            val premiumRow = items[fromIndex] as LevelItem.PremiumMarketRow
            premiumRow.item.isPremium = true
            notifyItemChanged(fromIndex)
        }
    }

    /**
     * Removes only the first rate-us row; notifyItemRemoved lets the list animate it away and
     * shift later positions up by one.
     */
    fun removeRateUsRow() {
        val fromIndex = items.indexOfFirst { it is LevelItem.RateUsRow }
        if (fromIndex >= 0) {
            items.removeAt(fromIndex)
            notifyItemRemoved(fromIndex)
        }
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list are
     * not seen, but the row models themselves are shared.
     */
    fun setItems(data: List<LevelItem>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returning a layout id lets onCreateViewHolder inflate the view type directly; any item not
     * matched here, including LoadingListItem, gets the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LevelItem.HeaderRow -> R.layout.item_market_header
            is LevelItem.NormalRow -> R.layout.item_market_normal_row
            is LevelItem.PremiumMarketRow -> R.layout.item_market_premium
            is LevelItem.IabMarketRow -> R.layout.item_market_iab_row
            is LevelItem.OurGameRow -> R.layout.item_market_our_game_row
            is LevelItem.RateUsRow -> R.layout.item_market_rate_us_row
            else -> R.layout.item_recycler_loading
        }
    }

    /**
     * The casts rely on the view type for this position matching the holder; an item whose kind
     * changes without a notify call would fail here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        if (holder is HeaderViewHolder) {
            holder.bindHeader((item as LevelItem.HeaderRow))
        } else if (holder is OurGameRowViewHolder) {
            holder.bindOurGameRow((item as LevelItem.OurGameRow))
        } else if (holder is NormalRowViewHolder) {
            holder.bindNormalRow((item as LevelItem.NormalRow))
        } else if (holder is PremiumRowViewHolder) {
            holder.bindPremiumRow((item as LevelItem.PremiumMarketRow))
        } else if (holder is IabRowViewHolder) {
            holder.bindIabRow((item as LevelItem.IabMarketRow))
        } else if (holder is RateUsViewHolder) {
            holder.bindRateUsRow()
        } else if (holder is LoadingViewHolder) {
            holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        // Every layout returned by getItemViewType has a branch here, so each holder class is only
        // ever bound with its own item kind.
        return when (viewType) {
            R.layout.item_market_iab_row -> IabRowViewHolder(view)
            R.layout.item_market_normal_row -> NormalRowViewHolder(view)
            R.layout.item_market_premium -> PremiumRowViewHolder(view)
            R.layout.item_market_header -> HeaderViewHolder(view)
            R.layout.item_market_our_game_row -> OurGameRowViewHolder(view)
            R.layout.item_market_rate_us_row -> RateUsViewHolder(view)
            else -> LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(layoutInflater, parent, false))
        }
    }

    private inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bindHeader(marketHeaderModel: LevelItem.HeaderRow) {
            val headerModel = marketHeaderModel.item
            val spannableTitle = SpannableString(itemView.context.getString(headerModel.titleRes))
            // The underline spans the whole title, from index 0 to the string length.
            spannableTitle.setSpan(UnderlineSpan(), 0, spannableTitle.length, 0)
            titleView.text = spannableTitle
        }
    }

    private inner class RateUsViewHolder(itemView: View) : ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)

        fun bindRateUsRow() {
            // The listener is set again on each bind; the rate-us row carries no data of its own.
            cardView.setOnClickListener { callback.onRateUsClicked() }
        }
    }

    private inner class OurGameRowViewHolder(
        itemView: View,
    ) : ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val claimView: TextView = itemView.findViewById(R.id.tv_claim)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val rewardAmountView: TextView = itemView.findViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bindOurGameRow(marketOurGameRowModel: LevelItem.OurGameRow) {
            val ourGame = marketOurGameRowModel.item
            val game = ourGame.gameModel

            // Three states in priority order: already rewarded hides the claim button and amount;
            // downloaded shows a full-opacity claim button; otherwise the dimmed branch below
            // applies.
            if (game.isRewarded) {
                claimView.visibility = View.GONE
                rewardAmountView.visibility = View.GONE
            } else if (ourGame.isDownloaded) {
                claimView.visibility = View.VISIBLE
                claimView.alpha = 1F
                rewardAmountView.visibility = View.VISIBLE
                claimView.setOnClickListener {
                    // The shared GameModel is flagged before the callback and rebind, so the
                    // rebind takes the rewarded branch and hides the claim button.
                    game.isRewarded = true
                    callback.onGameClaimed(game)
                    // bindingAdapterPosition is read at click time, so it stays correct after rows
                    // above this one are removed.
                    notifyItemChanged(bindingAdapterPosition)
                }
            } else {
                // Not installed yet: the dimmed claim button opens the game instead
                claimView.visibility = View.VISIBLE
                claimView.alpha = 0.4F
                rewardAmountView.visibility = View.VISIBLE
                claimView.setOnClickListener { callback.onGameOpened(game.packageName) }
            }

            // The accessibility label ends with the 1-based row position, so the row at position 2
            // is announced with 3.
            claimView.contentDescription = "${
                DimensionUtils.formatTitle(
                    itemView,
                    R.string.claim_tv
                )
            } ${bindingAdapterPosition + 1}"

            titleView.text = ourGame.title
            rewardAmountView.text = itemView.context.getString(
                R.string.coins,
                CurrencyFormatter.formatAmount(ourGame.gameModel.rewardAmount)
            )

            // Tapping the card anywhere opens the game, whatever its reward state.
            cardView.setOnClickListener { callback.onGameOpened(game.packageName) }

            Glide.with(itemView.context)
                .load(ourGame.imageUrl)
                .into(iconView)
        }
    }

    private inner class IabRowViewHolder(itemView: View) : ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val descriptionView: TextView = itemView.findViewById(R.id.tv_description)
        private val priceView: TextView = itemView.findViewById(R.id.tv_price)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bindIabRow(marketIabRowModel: LevelItem.IabMarketRow) {
            val iabModel = marketIabRowModel.item
            val iabRowUi = iabModel.marketUi

            val extraTitle = iabRowUi.extraTitle
            // A null or empty extra title falls back to the plain title format.
            if (extraTitle.isNullOrEmpty()) {
                titleView.text = DimensionUtils.formatTitle(itemView, iabRowUi.title)
            } else {
                titleView.text =
                    DimensionUtils.formatTitleWithExtra(itemView, iabRowUi.title, extraTitle)
            }

            titleView.setTextColor(iabRowUi.titleTextColor)
            // A description that is empty or whitespace only hides the view, so it takes no space.
            descriptionView.visibility =
                if (iabRowUi.description.isBlank()) View.GONE else View.VISIBLE
            descriptionView.text = iabRowUi.description
            descriptionView.setTextColor(iabRowUi.descriptionTextColor)
            iconView.setImageResource(iabRowUi.imageRes)
            // SRC_ATOP tints only the drawable's painted pixels with imageColor and leaves the
            // transparent areas alone.
            iconView.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    iabRowUi.imageColor,
                    BlendModeCompat.SRC_ATOP
                )

            // The amount converted from micros is joined to the currency with no separator.
            val priceText = "${MicrosConverter.toUnits(iabModel.price)}${iabModel.currency}"
            priceView.text = priceText

            cardView.setCardBackgroundColor(iabRowUi.backgroundColor)

            // The product id is passed as the skuId argument of the callback.
            cardView.setOnClickListener { callback.onIabProductClicked(iabModel.productId) }
        }
    }

    private inner class PremiumRowViewHolder(itemView: View) : ViewHolder(itemView) {
        private val layoutRoot: ConstraintLayout = itemView.findViewById(R.id.layout_root)
        private val gainsList: RecyclerView = itemView.findViewById(R.id.rv_gains)
        /**
         * Each holder creates its gains adapter once and reuses it across binds; only the layout
         * manager is rebuilt on each bind.
         */
        private val gainsAdapter = ZoomContainer()
        private val purchaseCard: CardView = itemView.findViewById(R.id.cv_purchase)
        private val priceBeforeView: TextView = itemView.findViewById(R.id.tv_price_before)
        private val priceCurrentView: TextView = itemView.findViewById(R.id.tv_price_current)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bindPremiumRow(marketPremiumRowModel: LevelItem.PremiumMarketRow) {
            val premiumModel = marketPremiumRowModel.item

            // Use CurrencyFormatter for both prices
            priceCurrentView.text =
                CurrencyFormatter.formatPrice(premiumModel.price, premiumModel.currency)
            // The earlier price shown is the current price times 1.33; for example, 3.00 becomes
            // 3.99, formatted in the same currency.
            val priceBeforeValue = premiumModel.price * 1.33F
            priceBeforeView.text =
                CurrencyFormatter.formatPrice(priceBeforeValue, premiumModel.currency)

            val layoutManager = FlexboxLayoutManager(itemView.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.CENTER
            gainsList.layoutManager = layoutManager
            gainsList.adapter = gainsAdapter
            // Freezes the nested gains list so it does not scroll inside the premium row.
            gainsList.isLayoutFrozen = true

            // Once premium, the purchase card is hidden and the tap listener is cleared, so
            // tapping the row no longer starts a purchase.
            if (premiumModel.isPremium) {
                purchaseCard.visibility = View.GONE
                titleView.text = itemView.context.getString(R.string.premium_title)
                layoutRoot.setOnClickListener(null)
            } else {
                purchaseCard.visibility = View.VISIBLE
                titleView.text = itemView.context.getString(R.string.market_premium_title)
                layoutRoot.setOnClickListener { callback.onPremiumRequested() }
            }

            // When the config flag is set, a long press toggles the premium state
            if (AppLinkProvider.isEnabled) {
                // The model is flipped in place and rebound so the other branch above takes
                // effect, then the new state is reported; returning true consumes the long press
                // so no click follows.
                layoutRoot.setOnLongClickListener {
                    val premiumEnabled = !premiumModel.isPremium
                    premiumModel.isPremium = premiumEnabled
                    notifyItemChanged(bindingAdapterPosition)
                    callback.onPremiumToggled(premiumEnabled)
                    true
                }
            }
        }
    }

    private inner class NormalRowViewHolder(itemView: View) : ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val rewardAmountView: TextView = itemView.findViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.findViewById(R.id.iv)

        fun bindNormalRow(marketNormalRowModel: LevelItem.NormalRow) {
            val normalRowItem = marketNormalRowModel.item
            val normalRowUiModel = normalRowItem.marketUi

            titleView.text = DimensionUtils.formatTitle(itemView, normalRowUiModel.title)
            titleView.setTextColor(normalRowUiModel.titleTextColor)

            val rewardAmount = normalRowItem.rewardAmount
            // The reward amount is inserted with toString, and then every space in the result
            // becomes a line break, so a two-word text shows on two lines.
            val rewardText = itemView.context.getString(R.string.coins, rewardAmount.toString())
            rewardAmountView.text = rewardText.replace(" ", "\n")
            // Rewarded rows hide their amount but keep their click listener.
            rewardAmountView.visibility = if (normalRowItem.isRewarded) View.GONE else View.VISIBLE

            iconView.setImageResource(normalRowUiModel.imageRes)
            iconView.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    normalRowUiModel.imageColor,
                    BlendModeCompat.SRC_ATOP
                )

            cardView.setCardBackgroundColor(normalRowUiModel.backgroundColor)
            cardView.setOnClickListener { callback.onNormalRowClicked(normalRowItem.rowType) }
        }
    }

    /**
     * Receives every user action from the rows; the adapter itself only updates its own models and
     * redraws rows.
     */
    interface MarketCallback {
        fun onPremiumRequested()
        fun onPremiumToggled(premiumEnabled: Boolean)
        fun onIabProductClicked(skuId: String)
        fun onRateUsClicked()
        fun onNormalRowClicked(rowType: EMarketNormalRowType)
        fun onGameOpened(gamePackageName: String)
        fun onGameClaimed(game: GameModel)
    }
}
