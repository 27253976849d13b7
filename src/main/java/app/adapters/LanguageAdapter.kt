/*
 * Shows languages in a RecyclerView, with a loading row until data arrives. setItems replaces the
 * list and selects the row flagged as current. The holder highlights that row and gives every
 * other row a click handler. That handler moves the selection, redraws both affected rows and
 * reports the ELanguage to the listener. selectedPosition is the state shared by the adapter and
 * its holders.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import items.ListItem
import app.viewholders.LoadingViewHolder
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.ELanguage
import com.zalbedex.whatisit.R

internal class LanguageAdapter constructor(private val callback: LanguageSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LanguageSelectListener {
        fun onLanguageSelected(language: ELanguage)
    }

    /**
     * Starts with one loading placeholder, which is shown until setItems is first called.
     */
    private val items: MutableList<ListItem> = mutableListOf(ListItem.LoadingListItem(LoadingStateItem()))
    /**
     * Index of the highlighted row, or -1 for none; every bind reads it.
     */
    private var selectedPosition = -1

    fun setItems(data: List<ListItem>) {
        // If several items are flagged current, the last one wins; if none is, the previous
        // selectedPosition stays.
        data.forEachIndexed { index, item ->
            if (item is ListItem.LanguageType && item.languageItem.isCurrentLanguage) {
                selectedPosition = index
            }
        }
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids serve as view types, so onCreateViewHolder can inflate viewType directly. Any
        // item that is not LanguageType must be a LoadingListItem, or the cast in onBindViewHolder
        // throws.
        return when (items[position]) {
            is ListItem.LanguageType -> R.layout.item_language
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is LanguageViewHolder -> holder.bind(item as ListItem.LanguageType)
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_language -> {
                LanguageViewHolder(view)
            }

            else -> {
                val binding = LoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class LanguageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutRoot: ViewGroup = itemView.findViewById(R.id.layout_root)
        private val tvLanguage: TextView = itemView.findViewById(R.id.tv_language)
        private val ivFlag: ImageView = itemView.findViewById(R.id.iv_flag)

        fun bind(languageTypeModel: ListItem.LanguageType) {
            languageTypeModel.languageItem.let { languageItem ->
                itemView.context.let {
                    tvLanguage.text = languageItem.title
                    ivFlag.setImageResource(languageItem.eLanguage.imageRes)

                    // Both branches reset the background and the click listener, since a recycled
                    // holder keeps the ones from its last row.
                    if (bindingAdapterPosition == selectedPosition) {
                        layoutRoot.setBackgroundResource(R.drawable.background_choose_language_selected)
                        itemView.setOnClickListener(null)
                    } else {
                        layoutRoot.setBackgroundResource(R.drawable.background_choose_language)
                        itemView.setOnClickListener { view ->
                            // Move the selection here and redraw both the new and the previous row
                            val prevSelectedItem = selectedPosition
                            // The position is read at tap time, not at bind time. Example: row 2
                            // is selected and row 5 is tapped, so selectedPosition becomes 5 and
                            // rows 5 and 2 rebind. Row 5 gets the selected background and no
                            // listener; row 2 gets the plain background and a listener.
                            selectedPosition = bindingAdapterPosition

                            notifyItemChanged(selectedPosition)
                            if (prevSelectedItem != -1) {
                                notifyItemChanged(prevSelectedItem)
                            }

                            callback.onLanguageSelected(languageItem.eLanguage)
                        }
                    }
                }
            }
        }
    }
}
