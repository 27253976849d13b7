/*
 * Shows the about screen as a RecyclerView list of headers, text rows and a loading row, all kept
 * in one mutable list. The layout resource id is used as the view type, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder stay in step through that id. setItems swaps in the
 * whole content, updateFirebaseToken edits matching rows in place, and row taps reach the
 * AboutListener as the row's type.
 */
package app.adapters

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalbedex.dataClasses.AboutRowItem
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.enums.EAboutRowType
import com.zalbedex.whatisit.R

import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.viewholders.LoadingViewHolder
import items.ListItem

class AboutAdapter(private val callback: AboutListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Starts with one loading item, so the list shows the loading row until setItems runs.
     */
    private val items = mutableListOf<ListItem>(ListItem.LoadingListItem(LoadingStateItem()))

    fun setItems(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Writes the token into every FIREBASE_TOKEN row and notifies each matching index, so the next
     * bind reads the new text; with no such row, as while only the loading item is present,
     * nothing happens.
     */
    fun updateFirebaseToken(firebaseToken: String) {
        items.forEachIndexed { index, value ->
            if (value is ListItem.AboutRow && value.item.rowType == EAboutRowType.FIREBASE_TOKEN) {
                value.item.text = firebaseToken
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is ListItem.AboutHeader)
            return R.layout.item_about_header
        else if (item is ListItem.AboutRow)
            return R.layout.item_about_row
        return R.layout.item_recycler_loading
    }

    /**
     * The casts hold only while each layout id is paired with one item class; a mismatch would
     * throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is AboutHeaderViewHolder) {
            holder.bind(item as ListItem.AboutHeader)
        }
        else if (holder is AboutRowViewHolder) {
            holder.bind(item as ListItem.AboutRow)
        }
        else if (holder is LoadingViewHolder) {
            holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false)
        val viewHolder = when (viewType) {
            R.layout.item_about_header -> AboutHeaderViewHolder(root)
            R.layout.item_about_row -> AboutRowViewHolder(root)
            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
        return viewHolder
    }

    override fun getItemCount(): Int = items.size

    private inner class AboutHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        fun bind(aboutHeaderModel: ListItem.AboutHeader) {
            val item = aboutHeaderModel.item
            titleView.text = item.title
        }
    }

    private inner class AboutRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tv_txt)

        fun bind(aboutRowModel: ListItem.AboutRow) {
            val item = aboutRowModel.item
            textView.text = item.text
            // LinkMovementMethod lets links inside the text respond to touches.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setOnClickListener { handleClick(item, it) }
        }

        private fun handleClick(aboutRowItem: AboutRowItem, view: View) {
            callback.onRowClick(aboutRowItem.rowType)
        }
    }

    interface AboutListener {
        fun onRowClick(rowType: EAboutRowType)
    }
}
