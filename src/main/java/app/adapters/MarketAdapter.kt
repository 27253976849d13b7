/*
 * Shows a market screen as a RecyclerView list of mixed rows: a header, purchase rows, reward
 * rows, a premium offer, promoted games and a rate-us card. Each ListItem subtype is mapped to a
 * layout id, which doubles as the view type, so onCreateViewHolder inflates that layout and picks
 * the matching holder. onBindViewHolder then casts the item to the model that holder expects. The
 * list starts with one loading row until replaceItems supplies real data. The mark and remove
 * methods change the models in place and notify only the affected row, while taps and long presses
 * are passed out through Callback.
 */
package app.adapters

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
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.enums.getLanguageForCode
import com.zalbedex.whatisit.R
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import extensions.formatTwoDecimals
import app.ext.getStringRes
import items.ListItem
import helpers.LanguageProvider
import helpers.StringResources
import app.viewholders.LoadingViewHolder
import constants.AppLinkProvider
import app.ext.formatCount

class MarketAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every user action from the rows; the adapter itself starts no purchase, download or
     * navigation.
     */
    interface Callback {
        fun onGameClicked(packageName: String)
        fun onPremiumClicked()
        fun onClaimClicked(gameModel: GameModel)
        fun onRateUsClicked()
        fun onPremiumToggled(isPremium: Boolean)
        fun onNormalRowClicked(rowType: EMarketNormalRowType)
        fun onIabItemClicked(productId: String)
    }

    /**
     * Seeded with a single loading row, so getItemCount is 1 and the list shows a loading state
     * before the first replaceItems call.
     */
    private val items: MutableList<ListItem> = mutableListOf(ListItem.LoadingListItem(LoadingStateItem()))

    /**
     * The position must be a valid index into items, or this throws; a row of any other type at
     * that position is silently ignored.
     */
    fun markDownloaded(position: Int) {
        val item = items[position]
        if (item is ListItem.MarketOurGameRowModel) {
            item.item.isDownloaded = true
            notifyItemChanged(position)
        }
    }

    /**
     * Only the first row whose rowType matches is marked and redrawn; if no row matches, nothing
     * changes.
     */
    fun markRewarded(rowType: EMarketNormalRowType) {
        items.forEachIndexed { index, market ->
            if (market is ListItem.MarketNormalRowModel && market.item.rowType == rowType) {
                market.item.isRewarded = true
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Marks only the first premium row found; its holder then hides the purchase card and drops
     * the click listener on the next bind.
     */
    fun markPremium() {
        items.forEachIndexed { index, market ->
            if (market is ListItem.MarketPremiumRowModel) {
                market.item.isPremium = true
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * The immediate return after removeAt ends the loop at once, so iteration never continues over
     * the list it just shortened; only the first rate-us row is removed.
     */
    fun removeRateUsRow() {
        items.forEachIndexed { index, market ->
            if (market is ListItem.RateUsModel) {
                items.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }

    }

    /**
     * Replaces the whole list, including the initial loading row, and redraws every row because no
     * diff is computed.
     */
    fun replaceItems(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the layout resource id itself as the view type, so onCreateViewHolder can inflate
     * viewType directly; any unlisted ListItem type falls back to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.MarketHeaderModel -> R.layout.item_market_header
            is ListItem.MarketIabRowModel -> R.layout.item_market_iab_row
            is ListItem.MarketNormalRowModel -> R.layout.item_market_normal_row
            is ListItem.MarketOurGameRowModel -> R.layout.item_market_our_game_row
            is ListItem.MarketPremiumRowModel -> R.layout.item_market_premium
            is ListItem.RateUsModel -> R.layout.item_market_rate_us_row

            else -> R.layout.item_recycler_loading
        }
    }

    /**
     * Each cast holds because a holder type is only created for the layout that getItemViewType
     * returns for that model, so this when and the two others must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(item as ListItem.MarketHeaderModel)

            is MarketAdapter.IabRowViewHolder -> holder.bindIabRow(item as ListItem.MarketIabRowModel)
            is MarketAdapter.NormalRowViewHolder -> holder.bindNormalRow(item as ListItem.MarketNormalRowModel)
            is MarketAdapter.OurGameRowViewHolder -> holder.bindOurGameRow(item as ListItem.MarketOurGameRowModel)
            is MarketAdapter.PremiumRowViewHolder -> holder.bindPremiumRow(item as ListItem.MarketPremiumRowModel)
            is MarketAdapter.RateUsViewHolder -> holder.bindRateUs()
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    /**
     * The view type is a layout id, so it is inflated straight away; the loading branch builds its
     * own view through the binding instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_market_header -> HeaderViewHolder(view)

            R.layout.item_market_iab_row -> IabRowViewHolder(view)
            R.layout.item_market_normal_row -> NormalRowViewHolder(view)
            R.layout.item_market_our_game_row -> OurGameRowViewHolder(view)
            R.layout.item_market_premium -> PremiumRowViewHolder(view)
            R.layout.item_market_rate_us_row -> RateUsViewHolder(view)

            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.requireViewById(R.id.tv_title)

        /**
         * The underline span covers the whole title, from index 0 to its length; an empty title
         * yields a zero-length span and no visible underline.
         */
        fun bindHeader(marketHeaderModel: ListItem.MarketHeaderModel) {
            val marketHeaderItem = marketHeaderModel.item
            val underline = SpannableString(marketHeaderItem.title)
            underline.setSpan(UnderlineSpan(), 0, underline.length, 0)
            titleView.text = underline
        }
    }

    private inner class IabRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.requireViewById(R.id.cv_root)
        private val titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private val subtitleView: TextView = itemView.requireViewById(R.id.tv_subtitle)
        private val priceView: TextView = itemView.requireViewById(R.id.tv_price)
        private val iconView: ImageView = itemView.requireViewById(R.id.iv)

        /**
         * All colours, text and the icon come from marketUi, and the click reports only the
         * productId, leaving the purchase itself to the callback.
         */
        fun bindIabRow(marketIabRowModel: ListItem.MarketIabRowModel) {
            val marketIabItem = marketIabRowModel.item
            val marketUi = marketIabItem.marketUi
            titleView.text = marketUi.title
            titleView.setTextColor(marketUi.titleTextColor)
            // A description that is empty or only whitespace hides the subtitle completely, so it
            // takes up no space in the card.
            subtitleView.visibility = if (marketUi.description.isBlank()) View.GONE else View.VISIBLE
            subtitleView.text = marketUi.description
            subtitleView.setTextColor(marketUi.descriptionTextColor)
            iconView.setImageResource(marketUi.imageRes)
            // SRC_ATOP tints the icon's opaque pixels with imageColor, so a single drawable can
            // take each row's colour.
            iconView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(marketUi.imageColor, BlendModeCompat.SRC_ATOP)

            // The currency string is appended directly after the formatted price, with no
            // separator added here.
            priceView.text = formatTwoDecimals(marketIabItem.price) + marketIabItem.currency

            cardView.setCardBackgroundColor(marketUi.backgroundColor)
            cardView.setOnClickListener { callback.onIabItemClicked(marketIabItem.productId) }

        }
    }

    private inner class PremiumRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: ConstraintLayout = itemView.requireViewById(R.id.layout_root)
        private val gainsList: RecyclerView = itemView.requireViewById(R.id.rv_gains)
        /**
         * One gains adapter per holder, reused across binds; no data is passed to it in this file.
         */
        private val gainsAdapter = PremiumGainAdapter()
        private val purchaseCard: CardView = itemView.requireViewById(R.id.cv_purchase)
        private val purchaseText: TextView = itemView.requireViewById(R.id.tv_purchase_now)
        private val onlyForText: TextView = itemView.requireViewById(R.id.tv_only_for)
        private val priceBeforeText: TextView = itemView.requireViewById(R.id.tv_price_before)
        private val priceCurrentText: TextView = itemView.requireViewById(R.id.tv_price_current)
        private val titleText: TextView = itemView.requireViewById(R.id.tv_title)

        /**
         * Sets the texts, prices, layout direction and gains list, then switches between the
         * purchased and unpurchased states.
         */
        fun bindPremiumRow(marketPremiumRowModel: ListItem.MarketPremiumRowModel) {
            val premiumItem = marketPremiumRowModel.item
            purchaseText.text = StringResources.getString("purchase_now")
            onlyForText.text = StringResources.getString("only_for")


            // As an example, a price of 3.0 shows 3.99 as the "before" value once formatted,
            // because 3.0 × 1.33 = 3.99.
            priceCurrentText.text = formatTwoDecimals(premiumItem.price) + premiumItem.currency
            // the "before" price is shown 33% higher than the current one
            priceBeforeText.text = formatTwoDecimals(premiumItem.price * 1.33f) + premiumItem.currency

            // The purchase card is mirrored for right-to-left languages and reset to left-to-right
            // otherwise, so a recycled holder never keeps the wrong direction.
            if (LanguageProvider.getLanguageCode().getLanguageForCode().isRtlLanguage()) {
                purchaseCard.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                purchaseCard.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

            // A new layout manager is built and attached on each bind of this row.
            val flexboxLayoutManager = FlexboxLayoutManager(itemView.context)
            flexboxLayoutManager.setFlexDirection(0)
            flexboxLayoutManager.setJustifyContent(2)
            gainsList.layoutManager = flexboxLayoutManager
            gainsList.adapter = gainsAdapter
            // The frozen layout stops the gains list from scrolling or re-laying itself out inside
            // the row.
            gainsList.isLayoutFrozen = true

            // Both branches set the visibility, title and click listener, so a recycled holder
            // never keeps state from an earlier bind; premium rows get a null listener and stop
            // responding to taps.
            if (premiumItem.isPremium) {
                purchaseCard.visibility = View.GONE
                titleText.text = StringResources.getString("premium")
                rootLayout.setOnClickListener(null)
            } else {
                purchaseCard.visibility = View.VISIBLE
                titleText.text = StringResources.getString("become_premium")
                rootLayout.setOnClickListener { callback.onPremiumClicked() }
            }

            // When the flag is set, a long press flips isPremium directly on the model, redraws
            // this row and reports the new value. Returning true consumes the press so no normal
            // click follows.
            if (AppLinkProvider.isEnabled) {
                rootLayout.setOnLongClickListener {
                    premiumItem.isPremium = !premiumItem.isPremium
                    notifyItemChanged(bindingAdapterPosition)
                    callback.onPremiumToggled(premiumItem.isPremium)
                    true
                }
            }
        }
    }

    private inner class NormalRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.requireViewById(R.id.cv_root)
        private val titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private val rewardAmountView: TextView = itemView.requireViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.requireViewById(R.id.iv)

        /**
         * Rewarded rows hide the coin amount but stay tappable, and the tap reports only the
         * rowType.
         */
        fun bindNormalRow(marketNormalRowModel: ListItem.MarketNormalRowModel) {
            val marketNormalRowItem = marketNormalRowModel.item


            val marketUi = marketNormalRowItem.marketUi
            titleView.text = marketUi.title
            titleView.setTextColor(marketUi.titleTextColor)

            // Every space in the resolved text becomes a line break, so a result such as "50
            // coins" stacks as "50" over "coins".
            rewardAmountView.text = StringResources.getString("x_coins", input = listOf(marketNormalRowItem.rewardAmount.toString())).replace(" ", "\n")
            rewardAmountView.visibility = if (marketNormalRowItem.isRewarded) View.GONE else View.VISIBLE
            iconView.setImageResource(marketUi.imageRes)
            iconView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(marketUi.imageColor, BlendModeCompat.SRC_ATOP)
            cardView.setCardBackgroundColor(marketUi.backgroundColor)
            cardView.setOnClickListener { callback.onNormalRowClicked(marketNormalRowItem.rowType) }

        }
    }

    private inner class RateUsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.requireViewById(R.id.cv_root)
        private val titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private val subtitleView: TextView = itemView.requireViewById(R.id.tv_subtitle)

        /**
         * Has no model; the texts come from string resources and a tap reports through
         * onRateUsClicked.
         */
        fun bindRateUs() {
            cardView.setOnClickListener { callback.onRateUsClicked() }
            titleView.text = StringResources.getString("rate_us_title")
            subtitleView.text = StringResources.getString("rate_us_sub_title")
        }
    }

    private inner class OurGameRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.requireViewById(R.id.cv_root)
        private val claimView: TextView = itemView.requireViewById(R.id.tv_claim)
        private val titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private val rewardAmountView: TextView = itemView.requireViewById(R.id.tv_reward_amount)
        private val iconView: ImageView = itemView.requireViewById(R.id.iv)

        /**
         * Three states, checked in order: already rewarded, where claim and amount are hidden;
         * downloaded but not claimed, where claim is fully opaque and active; and not downloaded,
         * where claim is dimmed to 0.4 and acts like tapping the card.
         */
        fun bindOurGameRow(marketOurGameRowModel: ListItem.MarketOurGameRowModel) {
            val item = marketOurGameRowModel.item
            val gameModel = item.gameModel

            claimView.text = StringResources.getString("claim")
            if (gameModel.isRewarded) {
                claimView.visibility = View.GONE
                rewardAmountView.visibility = View.GONE
            } else if (item.isDownloaded) {
                claimView.visibility = View.VISIBLE
                claimView.alpha = 1f
                rewardAmountView.visibility = View.VISIBLE
                // The model is flagged rewarded before the callback and rebind, so the redraw
                // lands in the rewarded branch and the claim button disappears.
                claimView.setOnClickListener {
                    gameModel.isRewarded = true
                    callback.onClaimClicked(gameModel)
                    notifyItemChanged(bindingAdapterPosition)
                }
            } else {
                claimView.visibility = View.VISIBLE
                claimView.alpha = 0.4f
                rewardAmountView.visibility = View.VISIBLE
                claimView.setOnClickListener { callback.onGameClicked(gameModel.packageName) }
            }
            val claimBtn = itemView.getStringRes(R.string.claim_tv)
            // Adds the 1-based row number to the spoken label, so the row at position 3 is read as
            // the claim label followed by 4.
            claimView.contentDescription = "$claimBtn ${(bindingAdapterPosition + 1)}"
            titleView.text = item.title
            // Unlike the normal rows, the amount goes through formatCount and the spaces are kept.
            rewardAmountView.text = StringResources.getString("x_coins", input = listOf(gameModel.rewardAmount.formatCount()))
            // Tapping anywhere on the card reports the package name, whatever the claim state.
            cardView.setOnClickListener { callback.onGameClicked(gameModel.packageName) }
            // Glide loads the game image from its URL into the icon, tied to the item view's
            // context.
            Glide.with(itemView.context).load(item.imageUrl).into(iconView)
        }
    }
}
