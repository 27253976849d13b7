/*
 * Lists a fixed set of premium benefits in a single layout type, each row a description string
 * with an optional image. The items come once from AppLinkProvider.premiumItems() when the adapter
 * is built, and the adapter offers no way to change them afterwards.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.enums.EPremiumItem
import com.zalbedex.whatisit.R
import constants.AppLinkProvider

class PremiumAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val premiumItems = AppLinkProvider.premiumItems()

    private inner class PremiumViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val imageView = view.findViewById<ImageView>(R.id.iv_image)
        private val descriptionView = view.findViewById<TextView>(R.id.tv_desc)

        fun bind(premiumItem: EPremiumItem) {
            descriptionView.text = itemView.context.getString(premiumItem.textRes)

            // An imageRes of 0 is not a valid resource, so it marks a row without a picture; both
            // branches set visibility because a recycled holder may arrive hidden.
            if (premiumItem.imageRes == 0) {
                imageView.visibility = View.GONE
            }else {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(premiumItem.imageRes)
            }
        }

    }

    override fun getItemCount(): Int {
        return premiumItems.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PremiumViewHolder).bind(premiumItems[holder.k()])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PremiumViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_market_premium_gain, parent, false))
    }
}
