/*
 * RecyclerView adapter for an about screen made of header, row and loading items. It shows one
 * loading placeholder until setData replaces the whole list. The layout resource id doubles as the
 * view type, so getItemViewType and onCreateViewHolder must map the same layouts. Row clicks reach
 * the AboutRowListener with the row's type, and updateFirebaseToken patches the token row in
 * place.
 */
package app.market

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.EAboutRowType
import com.zalbedex.whatisit.R
import app.databinding.ItemRecyclerLoadingBinding
import items.ListItem as LevelItem
import app.viewholders.LoadingViewHolder

class AboutAdapter(private val callback: AboutRowListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AboutRowListener {
        fun onRowClick(rowType: EAboutRowType)
    }

    /**
     * Starts with a single loading item, so the list shows a placeholder before setData is called.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    fun setData(data: List<LevelItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Changes the text of every FIREBASE_TOKEN row and refreshes only that position. If no such
     * row exists, nothing is notified.
     */
    fun updateFirebaseToken(firebaseToken: String) {
        items.forEachIndexed { idx, item ->
            when (item) {
                is LevelItem.AboutRow -> {
                    if (item.item.rowType == EAboutRowType.FIREBASE_TOKEN) {
                        item.item.text = firebaseToken
                        notifyItemChanged(idx)
                    }
                }

                else -> {}
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Returns a layout id. Any item that is neither a header nor a row, including the loading
     * item, maps to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LevelItem.AboutHeader -> R.layout.item_about_header
            is LevelItem.AboutRow -> R.layout.item_about_row
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast matches because the holder was created from the view type chosen for this
        // position's item.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as LevelItem.AboutHeader)
            is RowViewHolder -> holder.bind(item as LevelItem.AboutRow)
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_about_header -> HeaderViewHolder(view)
            R.layout.item_about_row -> RowViewHolder(view)
            else -> LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)

        fun bind(aboutHeaderModel: LevelItem.AboutHeader) {
            val data = aboutHeaderModel.item
            titleView.text = itemView.context.getString(data.titleRes)
        }
    }

    private inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView = itemView.findViewById<TextView>(R.id.tv_txt)

        fun bind(aboutRowModel: LevelItem.AboutRow) {
            val data = aboutRowModel.item
            textView.text = data.text
            // LinkMovementMethod makes links inside the row text clickable, alongside the click
            // listener on the whole row.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setOnClickListener {
                callback.onRowClick(data.rowType)
            }
        }
    }
}
