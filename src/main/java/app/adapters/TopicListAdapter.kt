/*
 * Shows the topic list and picks a row layout for each item kind: open topics with title, image
 * and solved progress, locked topics with an unlock requirement, TopicQurekaListItem rows, soon
 * rows and a loading row. The list starts with one loading item until updateData replaces the
 * contents and rebinds everything. Each holder's bind wires taps to TopicCallback: open rows call
 * onTopicClick, locked rows call onLockedTopicClick (or onTopicClick on a long press when
 * enabled), and TopicQurekaListItem rows call onQurekaClick.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.ext.AnimationUtils
import constants.AppLinkProvider
import items.ListItem
import helpers.StringResources
import app.viewholders.LoadingViewHolder
import com.bumptech.glide.Glide
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.TopicModel
import com.zalbedex.whatisit.R

class TopicListAdapter(
    private val callback: TopicCallback
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Starts as a single loading placeholder so a loading row shows before the first updateData.
     */
    private var items: MutableList<ListItem> = mutableListOf(ListItem.LoadingListItem(LoadingStateItem()))

    fun getCallback(): TopicCallback {
        return callback
    }

    interface TopicCallback {

        fun onTopicClick(topic: TopicModel)

        fun onLockedTopicClick(topic: TopicModel)

        fun onQurekaClick()
    }

    /**
     * Copies data into the held list and forces a full rebind, since no per-item change is
     * computed.
     */
    fun updateData(data: List<ListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Each item kind maps to its own layout id, which is also the view type. Unmatched kinds,
     * including the loading item, get item_recycler_loading.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ListItem.TopicLockListItem -> R.layout.item_topic_lock
            is ListItem.TopicOpenListItem -> R.layout.item_topic_open
            is ListItem.TopicQurekaListItem -> R.layout.item_topic_qureka
            is ListItem.SoonListItem -> R.layout.item_topic_soon
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TopicOpenViewHolder -> {
                holder.bind(item as ListItem.TopicOpenListItem)
            }
            is TopicLockViewHolder -> {
                holder.bind(item as ListItem.TopicLockListItem)
            }
            is TopicQurekaViewHolder -> {
                holder.bind()
            }
            is SoonViewHolder -> {
                holder.bind()
            }
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_topic_lock -> TopicLockViewHolder(view)
            R.layout.item_topic_open -> TopicOpenViewHolder(view)
            R.layout.item_topic_qureka -> TopicQurekaViewHolder(view)
            R.layout.item_topic_soon -> SoonViewHolder(view)
            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TopicOpenViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * requireViewById throws at holder creation if the layout lacks the id, instead of failing
         * later on a null view.
         */
        private var titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private var progressView: TextView = itemView.requireViewById(R.id.tv_progress)
        private var percentView: TextView = itemView.requireViewById(R.id.tv_progress_percent)
        private var imageView: ImageView = itemView.requireViewById(R.id.iv_image)

        fun bind(topicOpenModel: ListItem.TopicOpenListItem) {
            val topicModel = topicOpenModel.item
            titleView.text = topicModel.topicModel._title
            // Glide loads the image asynchronously and, for a recycled row, replaces any load
            // still pending on this ImageView.
            Glide.with(itemView.context).load(topicModel.topicModel.imageUrl).into(imageView)
            // Progress reads as solved/total, for example 3/12.
            progressView.text = "${topicModel.topicModel.totalSolvedQuestions}/${topicModel.topicModel.totalQuestions}"
            // The ratio is computed in float and truncated by toInt, so 3 of 12 shows 25% and 1 of
            // 3 shows 33%.
            percentView.text = "${(topicModel.topicModel.totalSolvedQuestions / topicModel.topicModel.totalQuestions.toFloat() * 100f).toInt()}%"

            itemView.setOnClickListener {
                callback.onTopicClick(topicModel.topicModel)
            }
        }
    }

    inner class SoonViewHolder(itemView: View) : ViewHolder(itemView) {

        private val soonText: TextView = itemView.requireViewById(R.id.tv_soon)

        fun bind() {
            // The text is looked up by the key topic_soon_text through StringResources each time
            // the row is bound.
            soonText.text = StringResources.getString("topic_soon_text")
        }
    }

    inner class TopicQurekaViewHolder(itemView: View) : ViewHolder(itemView) {

        fun bind() {
            // Set on bind because the row has no data of its own. The listener only forwards to
            // onQurekaClick.
            itemView.setOnClickListener {
                callback.onQurekaClick()
            }
        }
    }

    inner class TopicLockViewHolder(itemView: View) : ViewHolder(itemView) {

        private var titleView: TextView = itemView.requireViewById(R.id.tv_title)
        private var requirementsView: TextView = itemView.requireViewById(R.id.tv_topic_requirements)
        private var imageView: ImageView = itemView.requireViewById(R.id.iv_image)

        fun bind(topicLockModel: ListItem.TopicLockListItem) {
            val topicModel = topicLockModel.item

            titleView.text = topicModel.topicModel._title
            // The questionsToOpen count is passed as the single input for the
            // x_questions_to_unlock string.
            requirementsView.text = StringResources.getString("x_questions_to_unlock", input = listOf(topicModel.topicModel.questionsToOpen.toString()))
            Glide.with(itemView.context).load(topicModel.topicModel.imageUrl).into(imageView)

            itemView.setOnClickListener {
                AnimationUtils.animateClick(it, 500L)
                callback.onLockedTopicClick(topicModel.topicModel)
            }

            // Checked on every bind, so a change to the flag affects rows as they are rebound.
            // When it is enabled, a long press opens the locked topic through onTopicClick and
            // returns true to consume the event.
            if (AppLinkProvider.isLongClickEnabled()) {
                itemView.setOnLongClickListener {
                    callback.onTopicClick(topicModel.topicModel)
                    true
                }
            } else {
                // Clearing the listener matters for recycled rows, which would otherwise keep a
                // long press set during an earlier bind.
                itemView.setOnLongClickListener(null)
            }
        }
    }
}
