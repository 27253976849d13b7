/*
 * Shows a list of hints and loading rows in a RecyclerView and reports which hint was tapped. Each
 * item's layout resource ID doubles as its view type, so getItemViewType picks the layout and
 * onCreateViewHolder inflates it and builds the matching holder. HintViewHolder fills in the label
 * and reward amount from the item's EHint, and a card tap hands that EHint to the
 * OnHintClickListener given to the adapter.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding
import items.ListItem as LevelItem
import app.viewholders.LoadingViewHolder
import com.zalbedex.dataClasses.HintRowItem
import com.zalbedex.enums.EHint
import com.zalbedex.whatisit.R

class HintAdapter(
    private val items: MutableList<LevelItem> = mutableListOf(),
    private val callback: OnHintClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies data into the adapter's own list instead of keeping the caller's reference, then
     * rebinds every row because no per-item change is worked out.
     */
    fun updateItems(data: List<LevelItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LevelItem.HintItem -> R.layout.item_hint
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Any item that is not a HintItem gets the loading layout, so it must be a LoadingListItem
        // or the cast throws ClassCastException.
        when (holder) {
            is HintViewHolder -> {
                holder.bind(item as LevelItem.HintItem)
            }
            is LoadingViewHolder -> {
                holder.bind(item as LevelItem.LoadingListItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_hint -> {
                HintViewHolder(view)
            }
            else -> {
                val binding = ItemRecyclerLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    private inner class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * requireViewById throws if an ID is missing from the layout, so a mismatched layout fails
         * when the holder is built rather than later during bind.
         */
        private val cardView: CardView = itemView.requireViewById(R.id.cv_hint)
        private val tvHint: TextView = itemView.requireViewById(R.id.tv_hint)
        private val tvHintAmount: TextView = itemView.requireViewById(R.id.tv_hint_amount)

        private fun handleClick(hintRowItem: HintRowItem, view: View) {
            callback.onHintClick(hintRowItem.eHint)
        }

        fun bind(hintRowModel: LevelItem.HintItem) {
            val model = hintRowModel.item
            // A zero textRes means the hint has no label, so the text from the previous bind
            // is cleared on the recycled view.
            if (model.eHint.textRes != 0) {
                tvHint.text = itemView.context.getString(model.eHint.textRes)
            } else {
                tvHint.text = ""
            }
            tvHintAmount.text = model.eHint.rewardAmount.toString()
            // The listener is replaced on each bind, so a recycled card always reports the hint it
            // currently shows.
            cardView.setOnClickListener { handleClick(model, it) }
        }
    }

    interface OnHintClickListener {
        fun onHintClick(eHint: EHint)
    }
}
