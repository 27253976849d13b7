/*
 * Lays out a row of level cards in a RecyclerView: open levels, locked levels, coming-soon
 * placeholders and loading rows, each picked by using its layout resource ID as the view type. The
 * host fills the list through setItems, which also sets the shared loadingState flag and the retry
 * cooldown that open cards read when bound. An open level that was tried but not fully scored
 * shows a Retry action that alternates with a CountDownTimer until the cooldown since its last try
 * runs out. The timer is stopped on detach and on rebind, and restarted on reattach. Taps and long
 * presses go to the LevelActionListener along with the level's LevelModel.
 */
package app.market

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLevelMcOpenBinding
import app.databinding.ItemRecyclerLoadingBinding
import app.util2.DeviceInfo
import app.util2.ScoreColors
import items.ListItem as LevelItem
import app.viewholders.LoadingViewHolder
import constants.AppLinkProvider
import extensions.shakeHorizontally
import com.zalbedex.dataClasses.LevelMcLockItem
import com.zalbedex.dataClasses.LevelMcOpenItem
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.LevelModel
import com.zalbedex.whatisit.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class LevelAdapter(val itemWidth: Int,
                   val callback: LevelActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, open cards skip starting their retry countdown; it is read on every bind.
     */
    private var loadingState = false
    /**
     * Cooldown length from setItems, converted to milliseconds in startCountdown.
     */
    private var loadStartTime = 0L
    /**
     * Starts with a single loading row so the list shows progress before the first setItems call.
     */
    private val items = mutableListOf(LevelItem.LoadingListItem(LoadingStateItem()) as LevelItem)

    /**
     * Marks the first open level with this number as loading or not by changing its item in place
     * and rebinding only that position. The return leaves setLevelLoading at the first match, and
     * an unknown number changes nothing.
     */
    fun setLevelLoading(levelNum: Int, isLoading: Boolean) {
        items.forEachIndexed { index, it ->
            if (it is LevelItem.LevelOpenItem2 && it.item.levelNum == levelNum) {
                it.item.isLoading = isLoading
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * loadTime is the waiting time between tries of a level, in minutes: the retry cooldown.
     */
    fun setItems(data: List<LevelItem>, loading: Boolean, loadTime: Long) {
        loadingState = loading
        loadStartTime = loadTime
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so open cards pick up the new flag; with true, bind cancels any running
     * countdown and starts none.
     */
    fun setLoadingState(status: Boolean) {
        loadingState = status
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LevelItem.LevelOpenItem2 -> R.layout.item_level_mc_open
            is LevelItem.LevelLockItem2 -> R.layout.item_level_mc_lock
            is LevelItem.ComingSoonLevelItem -> R.layout.item_level_soon
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (viewHolder) {
            is OpenLevelViewHolder -> {
                viewHolder.bind(item as LevelItem.LevelOpenItem2)
            }
            is LockedLevelViewHolder -> {
                viewHolder.bind(item as LevelItem.LevelLockItem2)
            }
            is SoonLevelViewHolder -> {
                viewHolder.bind()
            }
            is LoadingViewHolder -> {
                viewHolder.bind(item as LevelItem.LoadingListItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_level_mc_open -> {
                val binding = ItemLevelMcOpenBinding.inflate(inflater, parent, false)
                OpenLevelViewHolder(binding)
            }
            R.layout.item_level_mc_lock -> {
                LockedLevelViewHolder(view)
            }
            R.layout.item_level_soon -> {
                SoonLevelViewHolder(view)
            }
            else -> {
                val binding = ItemRecyclerLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    inner class OpenLevelViewHolder(private val binding: ItemLevelMcOpenBinding) : RecyclerView.ViewHolder(binding.root) {

        private val tvLevelNum: TextView = binding.levelNum
        private val tvQuestionsCount: TextView = binding.questionsCount
        private val cvAction: CardView = binding.actionCard
        private val tvAction: TextView = binding.actionText
        private val tvResult: TextView = binding.result
        private val tvTimer: TextView = binding.timer
        private val ivComplete: ImageView = binding.completeIcon
        private val progressBar: ProgressBar = binding.progressBar

        private var countDownTimer: CountDownTimer? = null
        /**
         * Holds the last-try time of the bound level so a countdown cut off by detaching can be
         * restarted on reattach; it is null when no countdown applies.
         */
        private var countdownLastTried: Long? = null

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Elapsed time is measured again from the stored timestamp, so the restarted
                    // timer resumes where the real cooldown stands rather than from its full
                    // length.
                    countdownLastTried?.let {
                        countDownTimer?.cancel()
                        startCountdown(v.context, tvAction, it)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Stops ticking while off screen; countdownLastTried is kept for the next
                    // attach.
                    countDownTimer?.cancel()
                }
            })
        }

        private fun handleOpenClick(item: LevelMcOpenItem, view: View) {
            callback.onOpenLevelClick(item.levelModel)
        }

        fun getTimerView(): TextView {
            return tvTimer
        }

        /**
         * Example: a cooldown of 10 gives 600000 ms, and a last try 4 minutes ago gives se =
         * 240000, so the timer runs 360000 ms in one-second ticks. Once se reaches the cooldown,
         * no timer is started and the views keep the state bind gave them.
         */
        private fun startCountdown(context: Context, actionText: TextView, lastTried: Long) {
            val se = System.currentTimeMillis() - lastTried
            val cooldownMillis = TimeUnit.MINUTES.toMillis(loadStartTime)
            if (se < cooldownMillis) {
                countDownTimer = object : CountDownTimer(cooldownMillis - se, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        getTimerView().text = DeviceInfo.formatTime(context, millisUntilFinished)
                        // For example, 15000 ms left gives 15 seconds, and 15 % 7 = 1 shows the
                        // action text; 13000 ms gives 13 % 7 = 6 and shows the timer.
                        val seconds = millisUntilFinished / 1000
                        if (seconds % 7 <= 1) { // In every 7 seconds, show the action text instead of the countdown for 2 seconds
                            getTimerView().visibility = View.GONE
                            actionText.visibility = View.VISIBLE
                        } else {
                            getTimerView().visibility = View.VISIBLE
                            actionText.visibility = View.GONE
                        }
                    }

                    // When the cooldown ends, the action text stays showing.
                    override fun onFinish() {
                        getTimerView().visibility = View.GONE
                        actionText.visibility = View.VISIBLE
                    }
                }
                countDownTimer?.start()
            }
        }

        fun bind(levelMcOpenModel: LevelItem.LevelOpenItem2) {
            val item = levelMcOpenModel.item
            val context = itemView.context

            // Every open card gets the same fixed width from the adapter.
            itemView.layoutParams.width = itemWidth
            tvLevelNum.text =
                String.format(Locale.ENGLISH, context.getString(R.string.level), item.levelNum)
            tvQuestionsCount.text =
                String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.questions_count),
                    item.levelModel.totalNumberOfQuestions)

            // Holders are recycled, so any timer and stored timestamp from the previously bound
            // level are cleared before this level's state is applied.
            countDownTimer?.cancel()
            countdownLastTried = null
            tvTimer.visibility = View.GONE
            if (item.levelModel.isTriedLevel) {
                val result = item.levelModel.scoreAsPercent
                // A perfect score shows the complete icon and hides the action card with
                // INVISIBLE, which still keeps its space in the layout.
                if (result == 100) {
                    ivComplete.visibility = View.VISIBLE
                    cvAction.visibility = View.INVISIBLE
                    tvAction.visibility = View.GONE
                } else {
                    ivComplete.visibility = View.INVISIBLE
                    cvAction.visibility = View.VISIBLE
                    tvAction.visibility = View.VISIBLE
                    tvAction.text = context.getString(R.string.retry)
                    // With loadingState set, no timestamp is stored either, so reattaching does
                    // not start a countdown.
                    if (!loadingState) {
                        countdownLastTried = item.levelModel.lastTimeTried
                        startCountdown(context, tvAction, item.levelModel.lastTimeTried)
                    }
                }

                tvResult.visibility = View.VISIBLE
                tvResult.text = context.getString(R.string.result, "$result%")
                // ScoreColors maps the percent to a color resource, which is resolved through the
                // application context.
                tvResult.setTextColor(ContextCompat.getColor(context.applicationContext, ScoreColors.getColorForScore(result)))
            } else {
                ivComplete.visibility = View.GONE
                cvAction.visibility = View.VISIBLE
                tvAction.visibility = View.VISIBLE
                tvResult.visibility = View.GONE
                tvAction.text = context.getString(R.string.play)
            }

            // Any value other than true hides the progress bar.
            if (item.isLoading == true) progressBar.visibility = View.VISIBLE
            else progressBar.visibility = View.GONE

            itemView.setOnClickListener { handleOpenClick(item, it) }
            // Taps on the action card are routed through the row, so both reach handleOpenClick.
            cvAction.setOnClickListener { itemView.performClick() }
        }
    }

    inner class LockedLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! turns a missing view ID into a NullPointerException when the holder is created.
         */
        private val tvLevelNum: TextView = itemView.findViewById(R.id.tv_level_num)!!
        private val tvScoreToUnlock: TextView = itemView.findViewById(R.id.tv_score_to_unlock)!!

        private fun handleClick(item: LevelMcLockItem, view: View) {
            // A tap on a locked level shakes the row, passing 500 to shakeHorizontally, and still
            // notifies the listener.
            view.shakeHorizontally(500)
            callback.onLockedLevelClick(item.levelModel)
        }

        fun bind(levelMcLockModel: LevelItem.LevelLockItem2) {
            val item = levelMcLockModel.item
            val context = itemView.context

            itemView.layoutParams.width = itemWidth
            tvLevelNum.text =
                String.format(Locale.ENGLISH, context.getString(R.string.level), item.levelNum)
            tvScoreToUnlock.text =
                context.getString(
                    R.string.locked_topic_text,
                    item.scoreToUnlock
                )
            itemView.setOnClickListener { handleClick(item, it) }
            // The long-click listener is set or cleared on every bind, so a recycled row matches
            // the current flag; returning true consumes the long press.
            if (AppLinkProvider.isEnabled) {
                itemView.setOnLongClickListener {
                    callback.onLockedLevelLongClick(item.levelModel)
                    true
                }
            } else itemView.setOnLongClickListener(null)
        }
    }

    /**
     * Coming-soon cards show only their static layout, so bind does nothing.
     */
    inner class SoonLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {}
    }

    /**
     * Receives the LevelModel of the card that was tapped or long-pressed.
     */
    interface LevelActionListener {
        fun onOpenLevelClick(levelModel: LevelModel)

        fun onLockedLevelClick(levelModel: LevelModel)
        fun onLockedLevelLongClick(levelModel: LevelModel)
    }
}
