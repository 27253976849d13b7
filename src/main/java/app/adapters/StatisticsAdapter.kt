/*
 * Shows statistics rows (topic headers, title/value headers, title/value data rows and one
 * game-progress line) plus a loading placeholder in a RecyclerView. The rows live in one private
 * mutable list that starts with a loading row and is replaced wholesale by setItems.
 * getItemViewType turns each row class into a layout resource id, onCreateViewHolder inflates that
 * id and wraps it in the matching holder, and onBindViewHolder casts the row back for that holder,
 * so the three mappings must agree.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.StatisticsGameProgressItem
import com.zalbedex.dataClasses.StatisticsHeaderItem
import com.zalbedex.dataClasses.StatisticsRowItem
import com.zalbedex.dataClasses.StatisticsTopicHeaderItem
import com.zalbedex.whatisit.R
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.viewholders.LoadingViewHolder
import items.ListItem
import items.ListItem.DataRow
import items.ListItem.GameProgressRow
import items.ListItem.HeaderRow
import items.ListItem.LoadingListItem
import items.ListItem.TopicHeader

class StatisticsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<ListItem>(LoadingListItem(LoadingStateItem())) //start with loading

    /**
     * Copies the given rows into the adapter's own list and rebinds everything.
     */
    fun setItems(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Layout ids double as view types; unrecognised rows, including the loading row, map to the
     * loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TopicHeader -> R.layout.item_statistics_topic_header
            is HeaderRow -> R.layout.item_statistics_header
            is DataRow -> R.layout.item_statistics_row
            is GameProgressRow -> R.layout.item_statistics_game_progress
            else -> R.layout.item_recycler_loading
        }
    }

    /**
     * The casts rely on the view-type pairing above; a row reaching the wrong holder would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        when (holder) {
            is StatisticsTopicHeaderViewHolder -> holder.bindTopicHeader(listItem as TopicHeader)
            is StatisticsHeaderViewHolder -> holder.bindHeader(listItem as HeaderRow)
            is StatisticsRowViewHolder -> holder.bindRow(listItem as DataRow)
            is StatisticsGameProgressViewHolder -> holder.bindGameProgress(listItem as GameProgressRow)
            is LoadingViewHolder -> holder.bind(listItem as LoadingListItem)
        }
    }

    /**
     * The view type is itself a layout id, so it is inflated directly and the statistics holders
     * look their children up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_statistics_game_progress -> StatisticsGameProgressViewHolder(view)
            R.layout.item_statistics_header -> StatisticsHeaderViewHolder(view)
            R.layout.item_statistics_row -> StatisticsRowViewHolder(view)
            R.layout.item_statistics_topic_header -> StatisticsTopicHeaderViewHolder(view)
            else -> {
                val binding = LoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Topic headers, header rows and data rows all read their title from a view with id tv_txt, so
     * each of those layouts must contain one.
     */
    private inner class StatisticsTopicHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_txt)

        fun bindTopicHeader(statisticsTopicHeaderModel: TopicHeader) {
            val item: StatisticsTopicHeaderItem = statisticsTopicHeaderModel.item
            titleView.text = item.title
        }
    }

    private inner class StatisticsHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_txt)
        private val valueView: TextView = itemView.findViewById(R.id.tv_progress)

        /**
         * Fills the title, then the value from either the plain string or the formatTime parts, as
         * the existing comments lay out.
         */
        fun bindHeader(statisticsHeaderModel: HeaderRow) {
            val item: StatisticsHeaderItem = statisticsHeaderModel.item
            titleView.text = item.title

            // A non-empty plain value takes precedence. Only when it is empty is formatTime used,
            // and a null formatTime clears the value a reused row showed.
            if (!item.value.isNullOrEmpty()) {
                // plain text value
                valueView.text = item.value
            } else {
                valueView.text = ""
                // time with title2
                item.formatTime?.let {
                    // With value 5, title "h", value2 30 and title2 "m" the text becomes "5h 30m";
                    // if title2 is empty it stays "5h".
                    val time = "${it.value}${it.title}"
                    valueView.text = time
                    if (it.title2.isNotEmpty()) {
                        val time2 = "${it.value2}${it.title2}"
                        valueView.text = "$time $time2"
                    }
                }
            }
        }
    }

    private inner class StatisticsRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_txt)
        private val valueView: TextView = itemView.findViewById(R.id.tv_progress)

        /**
         * Both fields are copied straight into the text views with no formatting.
         */
        fun bindRow(statisticsRowModel: DataRow) {
            val item: StatisticsRowItem = statisticsRowModel.item
            titleView.text = item.title
            valueView.text = item.value
        }
    }

    private inner class StatisticsGameProgressViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val progressView: TextView = itemView.findViewById(R.id.tv_progress)

        /**
         * The game-progress layout shows only the ready-made progress string from the item.
         */
        fun bindGameProgress(statisticsGameProgressModel: GameProgressRow) {
            val item: StatisticsGameProgressItem = statisticsGameProgressModel.item
            progressView.text = item.gameProgress
        }
    }
}
