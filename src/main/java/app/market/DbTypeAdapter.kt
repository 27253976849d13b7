/*
 * Shows a list of database types in a RecyclerView, each row with its name, completion percent,
 * flag image and a radio button marking the current type, and reports taps on the other rows to a
 * Listener. The list starts with one loading placeholder; setItems swaps in the real rows together
 * with the base URL that flag image names are appended to. getItemViewType returns a layout id,
 * which onCreateViewHolder both inflates and switches on. onBindViewHolder then casts each item to
 * the type its holder expects.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.EDbType
import com.zalbedex.whatisit.R
import app.databinding.ItemRecyclerLoadingBinding
import app.viewholders.LoadingViewHolder
import items.ListItem as LevelItem

class DbTypeAdapter(private val callback: Listener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Seeded with one loading item so the list shows a loading row until setItems runs, and
     * getItemCount is 1, not 0, before data arrives.
     */
    private val items = ArrayList<LevelItem>().apply {
        add(LevelItem.LoadingListItem(LoadingStateItem()))
    }

    /**
     * Read at bind time, so a new URL from setItems reaches rows only through the full rebind that
     * follows it.
     */
    private var flagsUrl = ""

    fun setItems(data: List<LevelItem>, flagsImagesUrl: String){
        flagsUrl = flagsImagesUrl
        items.clear()
        items.addAll(data)
        // Refreshes every row, since both the list and the flag URL may have changed.
        notifyDataSetChanged()
    }

    interface Listener {
        fun onDbTypeSelected(eDbType: EDbType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view types, so onCreateViewHolder can inflate the value directly;
        // anything other than a DbTypeListItem falls back to the loading layout.
        return when(items[position]) {
            is LevelItem.DbTypeListItem -> {
                R.layout.item_change_db_type
            }

            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts rely on getItemViewType having picked the holder from the same item; a
        // mismatch would throw ClassCastException.
        when(holder){
            is DbTypeViewHolder -> holder.bind(item as LevelItem.DbTypeListItem)
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    /**
     * The value passed in here is the view type from getItemViewType, that is, a layout resource
     * id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(position, parent, false)
        return when(position) {

            R.layout.item_change_db_type -> {
                DbTypeViewHolder(view)
            }
            else -> {
                val binding = ItemRecyclerLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    private inner class DbTypeViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val layoutRoot = view.findViewById<ConstraintLayout>(R.id.layout_root)
        private val radioButton = view.findViewById<MaterialRadioButton>(R.id.cb_current_db_type)
        private val nameView = view.findViewById<TextView>(R.id.tv_db_type_name)
        private val percentView = view.findViewById<TextView>(R.id.tv_completion_percent)
        private val flagView = view.findViewById<ImageView>(R.id.iv_flag)

        fun bind(dbTypeModel: LevelItem.DbTypeListItem) {
            val dbTypeItem = dbTypeModel.item

            nameView.text = itemView.context.getString(dbTypeItem.eDbType.titleRes)
            radioButton.isChecked = dbTypeItem.isCurrentDbType
            // For example, a completePercent of 45 shows as "45%".
            percentView.text = "${dbTypeItem.completePercent}%"
            Glide.with(itemView.context).load(flagsUrl + dbTypeItem.eDbType.image)
                .into(flagView)

            // The current type can't be selected again
            if(dbTypeItem.isCurrentDbType) {
                // Cleared explicitly because holders are recycled: a row that was once non-current
                // would otherwise keep its old listener.
                layoutRoot.setOnClickListener(null)
            } else {
                layoutRoot.setOnClickListener {
                    callback.onDbTypeSelected(dbTypeItem.eDbType)
                }
            }
        }
    }
}
