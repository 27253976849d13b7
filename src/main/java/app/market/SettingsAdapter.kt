/*
 * Builds the settings list: each row shows a title and an icon and passes its row type to the
 * listener when its card is tapped. The list starts as a single loading item until setData
 * supplies the rows and the base URL for flag images. The row for changing the database type
 * replaces its icon with the flag for the dbTypeCode fixed at construction, loaded through Glide
 * without tint. All other rows are tinted with the settings element color. updateSoundIcon edits
 * the sound row's icon in place on the stored item, so later binds show the new icon.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.ESettingsRowType
import com.zalbedex.enums.getImageForDbTypeCode
import com.zalbedex.whatisit.R
import app.databinding.ItemRecyclerLoadingBinding
import graphics.ColorFilterFactory
import graphics.ColorFilterMode
import app.viewholders.LoadingViewHolder
import items.ListItem as LevelItem

class SettingsAdapter(private val dbTypeCode: String, private val callback: OnSettingsRowClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    interface OnSettingsRowClickListener {
        fun onRowClick(rowType: ESettingsRowType)
    }

    private val settingsItems = ArrayList<LevelItem>().apply {
        this.add(LevelItem.LoadingListItem(LoadingStateItem()))
    }

    private var flagsImagesUrl = ""

    fun setData(data: List<LevelItem>, flagsImagesUrl: String) {
        this.flagsImagesUrl = flagsImagesUrl

        settingsItems.clear()
        settingsItems.addAll(data)

        notifyDataSetChanged()
    }

    /**
     * Mutates the stored item rather than replacing it; every SOUNDS row found is updated, and
     * nothing happens if there is none.
     */
    fun updateSoundIcon(soundIsEnabled: Boolean) {
        settingsItems.forEachIndexed { i, item ->
            if(item is LevelItem.SettingsRowListItem){
                if(item.item.rowType == ESettingsRowType.SOUNDS) {
                    item.item.iconRes =
                        if (soundIsEnabled) R.drawable.ic_sound_on
                        else R.drawable.ic_sound_off
                    k(i)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return settingsItems.size
    }


    /**
     * Only SettingsRowListItem maps to the row layout; every other item, including the initial
     * placeholder, gets the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (settingsItems[position]) {
            is LevelItem.SettingsRowListItem -> R.layout.item_settings_row

            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = settingsItems[position]
        when(holder) {
            is SettingsHeaderViewHolder -> holder.bind()
            is SettingsRowViewHolder -> holder.bind(item as LevelItem.SettingsRowListItem)
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout id, so it is inflated directly; the loading branch inflates its own
        // binding instead.
        val view = inflater.inflate(viewType, parent, false)
        return when(viewType) {
            R.layout.item_settings_header -> SettingsHeaderViewHolder(view)

            R.layout.item_settings_row -> SettingsRowViewHolder(view)

            else -> {
                val binding = ItemRecyclerLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }

        }
    }

    private inner class SettingsRowViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val cardView: CardView = view.findViewById(R.id.cv_root)
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val iconView: ImageView = view.findViewById(R.id.iv_icon)

        fun bind(settingsRowModel: LevelItem.SettingsRowListItem) {
            val settingsRowItem = settingsRowModel.item

            titleView.text = itemView.context.getString(settingsRowItem.titleRes)
            // Cancels any flag load left from an earlier bind of this recycled holder, so it
            // cannot overwrite the resource icon set next.
            Glide.with(itemView.context).clear(iconView)
            iconView.setImageResource(settingsRowItem.iconRes)
            val color: Int
            if(settingsRowItem.rowType == ESettingsRowType.CHANGE_DB_TYPE){
                // The flag image keeps its own colors
                color = 0
                // The resource icon stays visible until Glide delivers the flag; the URL is the
                // stored base plus the image for dbTypeCode.
                Glide.with(itemView.context)
                    .load(flagsImagesUrl + getImageForDbTypeCode(dbTypeCode))
                    .into(iconView)
            }else {
                color = getColor(itemView.context, R.color.settings_item_elements_color)
            }
            // Applied on every bind so a holder reused between the flag row and other rows never
            // keeps the wrong tint.
            iconView.colorFilter = ColorFilterFactory.create(color, ColorFilterMode.SRC_ATOP)

            // Replaced on each bind so the tap reports this row's type, not the type of an earlier
            // item.
            cardView.setOnClickListener {
                callback.onRowClick(settingsRowItem.rowType)
            }
        }

    }

    private inner class SettingsHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {

        fun bind() {

        }
    }
}
