/*
 * Renders a statistics screen as a mixed list of topic headers, headers showing a value or a time,
 * plain title/value rows and a game-progress line. setData replaces the whole list at once. Each
 * item's class picks a layout id that serves as the view type, and onCreateViewHolder maps that id
 * back to a holder whose bind casts the item to the matching class. Until setData runs, the list
 * holds one loading row, and any item class not listed also gets the loading layout.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding
import app.extensions.DimensionUtils
import app.viewholders.LoadingViewHolder
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.whatisit.R
import items.ListItem as LevelItem

class StatisticsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single loading entry is shown until setData supplies real rows.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    fun setData(data: List<LevelItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns layout resource ids that onCreateViewHolder and onBindViewHolder depend on, so a new
     * item class needs a matching entry in all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is LevelItem.TopicHeaderItem -> R.layout.item_statistics_topic_header
            item is LevelItem.HeaderItem2 -> R.layout.item_statistics_header
            item is LevelItem.RowItem -> R.layout.item_statistics_row
            item is LevelItem.GameProgressItem -> R.layout.item_statistics_game_progress
            else -> R.layout.item_recycler_loading
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen this holder for the item's class; a
     * mismatched pair would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is TopicHeaderViewHolder -> holder.bind(item as LevelItem.TopicHeaderItem)
            holder is HeaderViewHolder -> holder.bind(item as LevelItem.HeaderItem2)
            holder is RowViewHolder -> holder.bind(item as LevelItem.RowItem)
            holder is GameProgressViewHolder -> holder.bind(item as LevelItem.GameProgressItem)
            holder is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false)
        return when(viewType) {
            R.layout.item_statistics_game_progress -> GameProgressViewHolder(root)
            R.layout.item_statistics_header -> HeaderViewHolder(root)
            R.layout.item_statistics_row -> RowViewHolder(root)
            R.layout.item_statistics_topic_header -> TopicHeaderViewHolder(root)
            else -> LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    private class TopicHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_txt)

        /**
         * A non-zero string resource takes precedence over titleString; when neither is set, the
         * text view keeps whatever it already shows.
         */
        fun bind(topicHeaderModel: LevelItem.TopicHeaderItem) {
            val item = topicHeaderModel.item
            val titleRes = item.title
            val titleString = item.titleString
            if (titleRes != 0) {
                titleView.text = DimensionUtils.getViewString(itemView, titleRes)
            } else if (!titleString.isNullOrEmpty()) {
                titleView.text = titleString
            }
        }
    }

    private class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_txt)
        private val progressView = itemView.findViewById<TextView>(R.id.tv_progress)

        fun bind(headerModel: LevelItem.HeaderItem2) {
            val item = headerModel.item
            // A titleRes of 0 means no title, so the text is cleared instead of looking up
            // resource 0.
            if (item.titleRes == 0) {
                titleView.text = ""
            } else {
                titleView.text = itemView.context.getString(item.titleRes)
            }

            // Precedence runs as follows: a non-empty value is shown as is; otherwise formatTime
            // builds one or two number-plus-unit parts; otherwise the text is cleared. For
            // example, value 2 with a unit string "h" and value2 30 with "m" gives "2h 30m".
            if (item.value.isNotEmpty()) {
                progressView.text = item.value
            } else if (item.formatTime != null) {
                val format = item.formatTime
                val progress = "${format.value}${DimensionUtils.getViewString(itemView, format.titleRes)}"
                progressView.text = progress
                // A titleRes2 of 0 means there is no second part, so only the first part is shown.
                if (format.titleRes2 != 0) {
                    val secondProgress = "${format.value2}${DimensionUtils.getViewString(itemView, format.titleRes2)}"
                    progressView.text = "$progress $secondProgress"
                }
            } else {
                progressView.text = ""
            }
        }
    }

    private class RowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_txt)
        private val progressView = itemView.findViewById<TextView>(R.id.tv_progress)

        fun bind(rowModel: LevelItem.RowItem) {
            val item = rowModel.item
            if (item.titleRes == 0) {
                titleView.text = ""
            } else {
                titleView.text = itemView.context.getString(item.titleRes)
            }

            // Unlike the header, the value is shown unchanged with no time fallback.
            progressView.text = item.value
        }
    }

    private class GameProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val progressView = itemView.findViewById<TextView>(R.id.tv_progress)

        fun bind(statisticsGameProgressModel: LevelItem.GameProgressItem) {
            val item = statisticsGameProgressModel.item
            progressView.text = item.gameProgress
        }
    }
}
