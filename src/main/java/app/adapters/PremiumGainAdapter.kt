/*
 * Lists the premium benefits from AppLinkProvider.premiumItems() in a RecyclerView, showing each
 * entry's localized text and an optional image.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalbedex.enums.EPremiumItem
import com.zalbedex.whatisit.R

import constants.AppLinkProvider
import helpers.StringResources

class PremiumGainAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built; nothing in this class reassigns it.
     */
    private var premiumItems = AppLinkProvider.premiumItems()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_market_premium_gain, parent, false)
        return PremiumGainViewHolder(view)
    }

    override fun getItemCount(): Int = premiumItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PremiumGainViewHolder).bind(premiumItems[holder.bindingAdapterPosition])
    }

    private inner class PremiumGainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.requireViewById(R.id.iv_image)
        private val descriptionView: TextView = itemView.requireViewById(R.id.tv_desc)

        fun bind(premiumItem: EPremiumItem) {
            val descriptionText = StringResources.getString(premiumItem.textId)
            descriptionView.text = descriptionText

            val imageRes = premiumItem.imageRes
            // A zero resource id hides the image; the VISIBLE branch restores it for recycled
            // holders that were hidden before.
            if (imageRes == 0) {
                imageView.visibility = View.GONE
            }
            else {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(imageRes)
            }
        }
    }
}
