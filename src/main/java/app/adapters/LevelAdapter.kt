/*
 * Renders the level list in a RecyclerView: open levels with progress, locked levels with their
 * unlock requirement, a coming-soon row, a QurekaLevel row and a loading row. setData swaps in the
 * whole list, and getItemViewType maps each item class to a layout id. onCreateViewHolder and
 * onBindViewHolder then pair that layout with the matching holder. The holders are inner classes
 * so their click handlers can reach the listener, which receives open, locked and QurekaLevel
 * taps.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.ext.AnimationUtils
import constants.AppLinkProvider
import helpers.StringResources
import items.ListItem
import app.viewholders.LoadingViewHolder
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.LevelModel
import com.zalbedex.whatisit.R

internal class LevelAdapter constructor(levelsCallback: LevelListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LevelListener {
        fun onLevelOpened(levelModel: LevelModel)
        fun onLevelLocked(levelModel: LevelModel)
        fun onQurekaClicked()
    }

    val listener: LevelListener = levelsCallback
    /**
     * Starts with one loading placeholder, so a loading row shows before the first setData.
     */
    private val items: MutableList<ListItem> = mutableListOf(ListItem.LoadingListItem(LoadingStateItem()))
    private var hasMore = true

    fun setData(newData: List<ListItem>, hasMore: Boolean) {
        this.hasMore = hasMore
        items.clear()
        items.addAll(newData)

        // Refreshes the whole list, since every item may have been replaced.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Layout ids are the view types. Anything unmatched, such as a loading item, falls to the
        // loading layout and must be a LoadingListItem to survive the cast in onBindViewHolder.
        return when (item) {
            is ListItem.LevelOpen -> {
                R.layout.item_level_open
            }
            is ListItem.LevelLock -> {
                R.layout.item_level_lock
            }
            is ListItem.ComingSoonLevelItem -> {
                R.layout.item_level_soon
            }
            is ListItem.QurekaLevel -> {
                R.layout.item_level_qureka
            }
            else -> {
                R.layout.item_recycler_loading
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Each holder type matches one item class chosen in getItemViewType; the soon and
        // QurekaLevel holders ignore the item's fields.
        when (holder) {
            is OpenLevelViewHolder -> holder.bind(item as ListItem.LevelOpen)
            is LockedLevelViewHolder -> holder.bind(item as ListItem.LevelLock)
            is SoonLevelViewHolder -> holder.bind()
            is QurekaLevelViewHolder -> holder.bind()
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_level_open -> {
                OpenLevelViewHolder(view)
            }
            R.layout.item_level_lock -> {
                LockedLevelViewHolder(view)
            }
            R.layout.item_level_soon -> {
                SoonLevelViewHolder(view)
            }
            R.layout.item_level_qureka -> {
                QurekaLevelViewHolder(view)
            }
            else -> {
                // The loading row is built from its view binding, not from the view inflated
                // above.
                val binding = LoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class OpenLevelViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the layout lacks the id, so a layout mismatch fails as soon as
         * the holder is created.
         */
        private val tvLevelNum: TextView = itemView.requireViewById(R.id.tv_level_num)
        private val tvProgress: TextView = itemView.requireViewById(R.id.tv_progress)
        private val tvPercent: TextView = itemView.requireViewById(R.id.tv_percent)
        private val ivComplete: ImageView = itemView.requireViewById(R.id.iv_complete)

        fun bind(levelOpenModel: ListItem.LevelOpen) {
            levelOpenModel.item.apply {
                tvLevelNum.text = StringResources.getString(
                    "level",
                    input = listOf(levelNum.toString())
                )

                // Visibility is set in both branches because holders are reused across open levels
                // that differ in completion.
                if (isLevelCompleted()) {
                    tvProgress.visibility = View.GONE
                    tvPercent.visibility = View.GONE
                    ivComplete.visibility = View.VISIBLE
                } else {
                    tvProgress.visibility = View.VISIBLE
                    tvPercent.visibility = View.VISIBLE
                    ivComplete.visibility = View.GONE

                    val solved = totalSolvedQuestions
                    val total = totalQuestions

                    tvProgress.text = "$solved/$total"

                    // Float division truncated by toInt: 7 of 20 gives 35%, and 2 of 3 gives
                    // 66.66, shown as 66%. A total of 0 yields NaN or Infinity rather than an
                    // exception.
                    val percent = (solved.toFloat() / total.toFloat()) * 100.0
                    val percentStr = "${percent.toInt()}%"

                    tvPercent.text = percentStr
                }

                // this@apply is the level item bound now, so each rebind replaces the listener
                // with one for the current level.
                itemView.setOnClickListener { levelViewRef ->
                    listener.onLevelOpened(this@apply.levelModel)
                }
            }
        }
    }

    inner class LockedLevelViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvRequirements: TextView = itemView.requireViewById(R.id.tv_level_requirements)
        private val tvLockedLevelNum: TextView = itemView.requireViewById(R.id.tv_level_num)

        fun bind(levelLockModel: ListItem.LevelLock) {
            levelLockModel.item.apply {
                tvLockedLevelNum.text = StringResources.getString(
                    "level",
                    input = listOf(levelNum.toString())
                )

                tvRequirements.text = StringResources.getString(
                    "x_questions_to_unlock",
                    input = listOf(questionsLeftToSolveToUnlock.toString())
                )

                // A short tap only reports the lock; the row never opens from here.
                itemView.setOnClickListener {
                    AnimationUtils.animateClick(it, 500L)
                    listener.onLevelLocked(this@apply.levelModel)
                }

                // When the flag is on, a long press opens the locked level directly
                if (AppLinkProvider.isEnabled) {
                    // Returning true consumes the long press, so the short-click handler does not
                    // also fire.
                    itemView.setOnLongClickListener {
                        listener.onLevelOpened(this@apply.levelModel)
                        true
                    }
                } else {
                    // Cleared explicitly because a recycled holder may still hold the long-press
                    // listener from a row bound while the flag was on.
                    itemView.setOnLongClickListener(null)
                }
            }
        }
    }

    inner class SoonLevelViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvSoon: TextView = itemView.requireViewById(R.id.tv_soon)

        fun bind() {
            tvSoon.text = StringResources.getString("level_soon_text")
        }
    }

    inner class QurekaLevelViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            // The listener is set again on every bind; this row has no other content to draw.
            itemView.setOnClickListener {
                listener.onQurekaClicked()
            }
        }
    }
}
