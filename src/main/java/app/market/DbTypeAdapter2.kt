/*
 * Shows a selectable list of database types, each with a localized title and a flag image, with
 * one row highlighted as selected. update replaces the whole list, stores the flag URL prefix and
 * picks the selected row by matching each type's code against the current one. Binding reads the
 * shared selectedPosition and flagsImagesUrl, so update must run before real rows are bound. A
 * click moves selectedPosition, rebinds the old and new rows and reports the chosen type to the
 * Listener.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding
import app.viewholders.LoadingViewHolder
import com.bumptech.glide.Glide
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.EDbType
import com.zalbedex.whatisit.R
import items.ListItem as LevelItem

class DbTypeAdapter2(private val callback: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onDbTypeSelected(eDbType: EDbType)
    }

    /**
     * Starts with one loading entry so a loading row shows before the first update arrives.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    /**
     * Adapter index of the highlighted row, or -1 when no entry matches; every bind reads it to
     * choose the background and the click behaviour.
     */
    private var selectedPosition: Int = -1

    private var flagsImagesUrl = ""

    fun update(data: List<LevelItem>, currentDbTypeCode: String, flagsImagesUrl: String) {
        this.flagsImagesUrl = flagsImagesUrl
        // Select the entry matching the current db type
        selectedPosition = -1
        // When several entries share the code, the last one wins because later matches overwrite
        // the index; entries that are not db types never match.
        data.forEachIndexed { index, levelItem ->
            if (levelItem is LevelItem.DbTypeListItem && levelItem.item.eDbType.code == currentDbTypeCode) {
                selectedPosition = index
            }
        }

        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder inflates it directly,
     * and the casts in onBindViewHolder hold only while both mappings agree.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is LevelItem.DbTypeListItem) {
            R.layout.item_choose_db_type
        } else {
            R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is DbTypeViewHolder) {
            holder.bind(item as LevelItem.DbTypeListItem)
        } else if (holder is LoadingViewHolder) {
            holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false)
        return if (viewType == R.layout.item_choose_db_type) {
            DbTypeViewHolder(root)
        } else {
            LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    private inner class DbTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val layoutRoot = itemView.findViewById<ViewGroup>(R.id.layout_root)
        private val dbTypeView = itemView.findViewById<TextView>(R.id.tv_db_type)
        private val flagView = itemView.findViewById<ImageView>(R.id.iv_flag)

        fun bind(dbTypeModel: LevelItem.DbTypeListItem) {
            val item = dbTypeModel.item
            dbTypeView.text = itemView.context.getString(item.eDbType.titleRes)
            // The image URL is the prefix from the last update followed by the type's image name.
            Glide.with(itemView.context).load(flagsImagesUrl + item.eDbType.image).into(flagView)
            if (bindingAdapterPosition == selectedPosition) {
                layoutRoot.setBackgroundResource(R.drawable.background_choose_db_type_selected)
                // The selected row gets no click listener, so tapping it again fires nothing; the
                // listener is cleared explicitly because holders are recycled between rows.
                itemView.setOnClickListener(null)
            } else {
                layoutRoot.setBackgroundResource(R.drawable.background_choose_db_type)
                itemView.setOnClickListener {
                    // Both the new and the previous rows are rebound so their backgrounds and
                    // listeners swap; for example, moving from row 2 to row 5 notifies 5, then 2,
                    // and skips the second call when nothing was selected.
                    val previousPosition = selectedPosition
                    selectedPosition = bindingAdapterPosition
                    notifyItemChanged(selectedPosition)
                    if (previousPosition != -1) {
                        notifyItemChanged(previousPosition)
                    }
                    callback.onDbTypeSelected(item.eDbType)
                }
            }
        }
    }
}
