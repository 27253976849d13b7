/*
 * Shows topics as fixed-width cards in four forms: open with solved progress, locked with an
 * unlock requirement, coming soon, and a loading placeholder. setData replaces the list. The item
 * class picks the layout id used as the view type, and each holder's bind fills its card and wires
 * clicks to TopicCallback. Tapping an open card reports onTopicOpened, while tapping a locked card
 * shakes it and reports onTopicLocked. When AppLinkProvider.isEnabled is set, a long press on a
 * locked card reports onTopicOpened instead.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import constants.AppLinkProvider
import app.databinding.ItemRecyclerLoadingBinding
import app.extensions.MicrosConverter
import extensions.shakeHorizontally
import app.viewholders.LoadingViewHolder
import com.bumptech.glide.Glide
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.TopicLockItem
import com.zalbedex.dataClasses.TopicOpenItem
import com.zalbedex.db.models.TopicModel
import com.zalbedex.whatisit.R
import items.ListItem as LevelItem
import java.util.Locale

class TopicAdapter(val topicWidth: Int, val topicCallback: TopicCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TopicCallback {
        fun onTopicOpened(topicModel: TopicModel)

        fun onTopicLocked(topicModel: TopicModel)
    }

    /**
     * One loading entry is shown until setData supplies topics.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    fun setData(data: List<LevelItem>, dbTypeCode: String) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Layout ids serve as view types; onCreateViewHolder and the casts in onBindViewHolder use the
     * same mapping, so all three must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is LevelItem.TopicOpenLevel -> R.layout.item_topic_open
            item is LevelItem.TopicLockLevel -> R.layout.item_topic_lock
            item is LevelItem.SoonTopicLevel -> R.layout.item_topic_soon
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is OpenTopicViewHolder -> holder.bind(item as LevelItem.TopicOpenLevel)
            holder is LockedTopicViewHolder -> holder.bind(item as LevelItem.TopicLockLevel)
            holder is SoonTopicViewHolder -> holder.bind()
            holder is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(viewType, parent, false)
        return when(viewType) {
            R.layout.item_topic_lock -> LockedTopicViewHolder(root)
            R.layout.item_topic_open -> OpenTopicViewHolder(root)
            R.layout.item_topic_soon -> SoonTopicViewHolder(root)
            else -> LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    inner class OpenTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val progressView = itemView.findViewById<TextView>(R.id.tv_progress)
        private val percentView = itemView.findViewById<TextView>(R.id.tv_progress_percent)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv_image)

        fun bind(topicOpenModel: LevelItem.TopicOpenLevel) {
            val item = topicOpenModel.item
            // Every card is forced to the width given to the adapter, overriding the layout's own
            // width.
            itemView.layoutParams.width = topicWidth
            titleView.text = MicrosConverter.getTopicTitle(item.topicModel)
            Glide.with(itemView.context).load(item.imageUrl).into(imageView)

            progressView.text = "${item.totalSolvedQuestions}/${item.totalQuestions}"
            // The value comes from float division followed by truncation: 7 of 20 solved gives
            // 0.35 × 100 = 35, and 1 of 3 gives 33.33, shown as 33%. With 0 of 0 the division
            // yields NaN, which toInt turns into 0.
            val percent = ((item.totalSolvedQuestions.toFloat() / item.totalQuestions) * 100).toInt()
            percentView.text = "${percent}%"

            itemView.setOnClickListener { view ->
                onOpenClick(item, view)
            }
        }

        private fun onOpenClick(topicOpen: TopicOpenItem, view: View) {
            topicCallback.onTopicOpened(topicOpen.topicModel)
        }
    }

    inner class LockedTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val requirementsView = itemView.findViewById<TextView>(R.id.tv_topic_requirements)
        private val imageView = itemView.findViewById<ImageView>(R.id.iv_image)

        fun bind(topicLockModel: LevelItem.TopicLockLevel) {
            val item = topicLockModel.item
            val context = itemView.context
            itemView.layoutParams.width = topicWidth
            titleView.text = MicrosConverter.getTopicTitle(item.topicModel)
            // isLocked selects a purchase message carrying the unlock price; otherwise the message
            // gives the number of questions still needed, formatted with the English locale so the
            // digits don't depend on the device locale.
            if (item.isLocked) {
                requirementsView.text = itemView.context.getString(R.string.purchase_locked_topic_text, item.priceToUnlock)
            } else {
                requirementsView.text = String.format(Locale.ENGLISH, context.getString(R.string.locked_topic_text), item.questionsToOpen)
            }
            Glide.with(itemView.context).load(item.imageUrl).into(imageView)
            itemView.setOnClickListener { view ->
                onLockClick(item, view)
            }

            // Long press opens a locked topic directly when enabled
            if (AppLinkProvider.isEnabled) {
                // Returning true consumes the long press, so the ordinary click, with its shake
                // and onTopicLocked, does not follow.
                itemView.setOnLongClickListener { view ->
                    onLongClick(item, view)
                }
            } else {
                // The listener is cleared on each bind because holders are recycled; otherwise a
                // card reused while the flag is off could keep an earlier long-press listener.
                itemView.setOnLongClickListener(null)
            }
        }

        /**
         * The card shakes as visual feedback before the locked topic is reported to the callback.
         */
        private fun onLockClick(topicLock: TopicLockItem, view: View) {
            view.shakeHorizontally(500)
            topicCallback.onTopicLocked(topicLock.topicModel)
        }

        private fun onLongClick(topicLock: TopicLockItem, view: View): Boolean {
            topicCallback.onTopicOpened(topicLock.topicModel)
            return true
        }
    }

    inner class SoonTopicViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Coming-soon cards carry no data, so binding leaves the static layout unchanged.
         */
        fun bind() {

        }
    }

}
