/*
 * Shows a list of hint rows, each with its text and reward amount, and reports a tapped row's hint
 * to the owner through HintCallback. Any item that is not a hint row is shown with the shared
 * loading row. getItemViewType returns a layout id that onCreateViewHolder inflates directly, and
 * onBindViewHolder fills the holder created for that type.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding
import app.models.ListItem
import helpers.StringResources
import app.viewholders.LoadingViewHolder
import com.zalbedex.enums.EHint
import com.zalbedex.whatisit.R

/**
 * The given list is kept and changed in place by updateData, so a list passed in here is cleared
 * and refilled by later updates.
 */
class HintListAdapter(private var items: MutableList<ListItem> = mutableListOf(), private val callback: HintCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface HintCallback {

        fun onHintClick(hint: EHint)
    }

    /**
     * Copies data into the held list instead of keeping the reference, then forces a full rebind
     * because no per-item change is computed.
     */
    fun updateData(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The returned layout id is also the view type: only hint rows get item_hint, and every other
     * item kind falls back to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is ListItem.HintRowListItem) {
            R.layout.item_hint
        } else {
            R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HintViewHolder -> {
                holder.bind(item as ListItem.HintRowListItem)
            }
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_hint -> HintViewHolder(view)
            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val cardView: CardView = itemView.findViewById(R.id.cv_hint)
        private val textView: TextView = itemView.findViewById(R.id.tv_hint)
        private val amountView: TextView = itemView.findViewById(R.id.tv_hint_amount)

        fun bind(hintRowModel: ListItem.HintRowListItem) {
            val item = hintRowModel.item
            textView.text = StringResources.getString(item.eHint.textId)
            amountView.text = item.eHint.rewardAmount.toString()
            // Set on every bind so a recycled card reports the hint it now shows, not the one from
            // an earlier position.
            cardView.setOnClickListener {
                callback.onHintClick(item.eHint)
            }
        }
    }
}
