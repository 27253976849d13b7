/*
 * A RecyclerView adapter that shows level cards of four kinds: open, locked, coming soon, and a
 * loading placeholder. getItemViewType maps each item's subtype to a layout resource id.
 * onCreateViewHolder uses that same id both to inflate the view and to choose the holder, which
 * lets onBindViewHolder cast the item to the type its holder expects. The list starts with one
 * loading item, and updateData replaces it wholesale. Taps go out through LevelCallback.
 */
package app.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.LevelModel
import com.zalbedex.whatisit.R
import constants.AppLinkProvider
import app.databinding.ItemRecyclerLoadingBinding
import extensions.shakeHorizontally
import items.ListItem as LevelItem
import app.viewholders.LoadingViewHolder
import java.util.Locale

class LevelAdapter2(
    val itemWidth: Int,
    val levelsCallback: LevelCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Seeded with a single loading item, so a loading row shows before the first updateData call.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    /**
     * Clears and refills the list, then notifyDataSetChanged makes RecyclerView rebind every
     * visible row.
     */
    fun updateData(newData: List<LevelItem>, isAppended: Boolean) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Coming-soon cards carry no data, so bind leaves the inflated layout as it is.
     */
    inner class LevelSoonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }

    inner class LevelOpenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val levelNumView: TextView = itemView.findViewById(R.id.tv_level_num)
        private val progressView: TextView = itemView.findViewById(R.id.tv_progress)
        private val percentView: TextView = itemView.findViewById(R.id.tv_percent)
        private val completeIcon: ImageView = itemView.findViewById(R.id.iv_complete)

        fun bind(levelOpenModel: LevelItem.OpenLevelItem) {
            val item = levelOpenModel.item
            itemView.apply {
                // Every card gets the same width from the constructor. The params exist because
                // the view was inflated against its parent.
                layoutParams.width = itemWidth

                // The level string is a format pattern that takes the level number, and
                // Locale.ENGLISH fixes the digits it produces.
                levelNumView.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.level),
                    item.levelNum
                )

                // Holders are recycled, so both branches set every view's visibility and none
                // keeps a state left over from an earlier item.
                when (item.isLevelCompleted) {
                    true -> {
                        progressView.visibility = View.GONE
                        percentView.visibility = View.GONE
                        completeIcon.visibility = View.VISIBLE
                    }

                    false -> {
                        progressView.visibility = View.VISIBLE
                        percentView.visibility = View.VISIBLE
                        completeIcon.visibility = View.GONE
                        progressView.text =
                            "${item.totalSolvedQuestions}/${item.totalQuestions}"
                        // Float division, then truncation: 7 solved of 20 gives 0.35 × 100 = 35%,
                        // and 2 of 3 gives 66%. With zero questions, 0/0f is NaN, which toInt
                        // turns into 0%.
                        percentView.text =
                            "${(item.totalSolvedQuestions / item.totalQuestions.toFloat() * 100.0).toInt()}%"
                    }
                }

                setOnClickListener {
                    levelsCallback.onLevelSelected(item.levelModel)
                }
            }
        }
    }

    inner class LevelLockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val requirementsView: TextView =
            itemView.findViewById(R.id.tv_level_requirements)
        private val levelNumView: TextView =
            itemView.findViewById(R.id.tv_level_num)

        fun bind(levelLockModel: LevelItem.LockedLevelItem) {
            val item = levelLockModel.item

            itemView.apply {
                layoutParams.width = itemWidth

                levelNumView.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.level), item.levelNum
                )
                requirementsView.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.locked_level_text),
                    item.questionsLeftToSolveToUnlock
                )
                // Tapping a locked card shakes it for 500 ms and reports the tap through
                // onLockedLevelClick.
                setOnClickListener { view ->
                    view.shakeHorizontally(500L)
                    levelsCallback.onLockedLevelClick(item.levelModel)
                }
                // a long press opens the locked level only while the config flag is set
                if (AppLinkProvider.isEnabled)
                    // Returning true consumes the long press. The else branch clears any
                    // long-click listener a recycled holder may still have.
                    setOnLongClickListener {
                        levelsCallback.onLevelSelected(item.levelModel)
                        true
                    }
                else setOnLongClickListener(null)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The else branch catches LoadingListItem and any other subtype, sending them all to the
        // loading layout.
        return when (items[position]) {
            is LevelItem.OpenLevelItem -> R.layout.item_level_open
            is LevelItem.LockedLevelItem -> R.layout.item_level_lock
            is LevelItem.ComingSoonLevelItem -> R.layout.item_level_soon
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is itself a layout id, so it can be inflated directly. For the loading case
        // this view goes unused and the binding inflates its own.
        val v = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_level_open -> LevelOpenViewHolder(v)

            R.layout.item_level_lock -> LevelLockViewHolder(v)

            R.layout.item_level_soon -> LevelSoonViewHolder(v)

            else -> LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each cast holds only because the view type chosen for a position decides its holder. A
     * mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is LevelOpenViewHolder -> holder.bind(item as LevelItem.OpenLevelItem)
            is LevelLockViewHolder -> holder.bind(item as LevelItem.LockedLevelItem)
            is LevelSoonViewHolder -> holder.bind()
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    /**
     * onLevelSelected fires for taps on open levels and for long presses on locked ones while the
     * flag is on. onLockedLevelClick fires for plain taps on locked levels.
     */
    interface LevelCallback {
        fun onLevelSelected(levelModel: LevelModel)
        fun onLockedLevelClick(levelModel: LevelModel)
    }
}
