/*
 * Shows the settings screen as a RecyclerView of settings rows, starting with a single loading
 * item until setItems supplies the rows. The layout resource id is used as the view type, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder stay in step through that id.
 * updateSoundIcon changes the SOUNDS row's icon in place and refreshes only that position. Taps on
 * a row's card reach the SettingsListener as the row's type.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.SettingsRowItem
import com.zalbedex.enums.ESettingsRowType
import com.zalbedex.whatisit.R

import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.viewholders.LoadingViewHolder
import items.ListItem

class SettingsAdapter(private val callback: SettingsListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Begins with one loading item, so getItemCount is 1 until setItems runs.
     */
    private val items = mutableListOf<ListItem>(ListItem.LoadingListItem(LoadingStateItem()))
    /**
     * Holds the code from the last setItems call and is empty before the first call.
     */
    private var languageCode: String = ""

    /**
     * The language code and the items are replaced together, followed by one full refresh.
     */
    fun setItems(data: List<ListItem>, currentLanguageCode: String) {
        this.languageCode = currentLanguageCode
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Sets iconRes on every SOUNDS row and notifies its index: true gives ic_sound_on, false gives
     * ic_sound_off. With no SOUNDS row, nothing changes.
     */
    fun updateSoundIcon(isSoundOn: Boolean) {
        items.forEachIndexed { index, value ->
            if (value is ListItem.SettingsRow && value.item.rowType == ESettingsRowType.SOUNDS) {
                value.item.iconRes = if (isSoundOn) R.drawable.ic_sound_on else R.drawable.ic_sound_off
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Only SettingsRow items get the row layout; anything else, including the initial loading
     * item, falls back to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is ListItem.SettingsRow)
            R.layout.item_settings_row
        else
            R.layout.item_recycler_loading
    }

    /**
     * The casts rely on getItemViewType pairing each layout with one item class; a mismatch would
     * throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is SettingsHeaderViewHolder) {
            holder.bind()
        }
        else if (holder is SettingsRowViewHolder) {
            holder.bind(item as ListItem.SettingsRow)
        }
        else if (holder is LoadingViewHolder) {
            holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false)
        val viewHolder = when (viewType) {
            R.layout.item_settings_header -> SettingsHeaderViewHolder(root)
            R.layout.item_settings_row -> SettingsRowViewHolder(root)
            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
        return viewHolder
    }

    override fun getItemCount(): Int = items.size

    private inner class SettingsHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // The header has no data to bind
        }
    }

    private inner class SettingsRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val card: CardView = itemView.findViewById(R.id.cv_root)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

        fun bind (settingsRowModel: ListItem.SettingsRow) {
            val item = settingsRowModel.item
            titleView.text = item.title
            iconView.setImageResource(item.iconRes)
            // The language icon keeps its own colors; other icons are tinted
            val color = if (item.rowType == ESettingsRowType.LANGUAGE) Color.TRANSPARENT else ContextCompat.getColor(itemView.context, R.color.settings_item_elements_color)
            val modeColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
            iconView.setColorFilter(modeColorFilter)
            // The listener is on the card, so a tap anywhere on the row reports its type.
            card.setOnClickListener { handleClick(item, it) }
        }

        private fun handleClick(settingsRowItem: SettingsRowItem, view: View) {
            callback.onRowClick(settingsRowItem.rowType)
        }
    }

    interface SettingsListener {
        fun onRowClick(rowType: ESettingsRowType)
    }
}
