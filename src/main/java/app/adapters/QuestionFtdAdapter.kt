/*
 * Shows square question tiles, section headers and a loading placeholder in a RecyclerView,
 * keeping all rows in one private mutable list that every adapter callback reads by position.
 * getItemViewType maps each row's class to a layout resource id, onCreateViewHolder inflates the
 * matching binding for that id, and onBindViewHolder casts the row back to the type its holder
 * expects, so these three must stay in step. Callers replace the whole list with setItems or swap
 * single questions with updateQuestion, and tile taps reach the host through
 * OnQuestionClickListener.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.QuestionFtdHeaderItem
import com.zalbedex.dataClasses.QuestionFtdRowItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionFtdMedal
import com.zalbedex.enums.EQuestionUnlockType
import com.zalbedex.whatisit.R
import databinding.ItemAllQuestionsFtdHeaderBinding
import databinding.ItemAllQuestionsFtdRowBinding
import app.binding.LoadingBinding
import app.extensions.dpToPx
import common.Logger
import common.ViewUtils
import viewholders.LoadingViewHolder
import uimodels.ListItem
import uimodels.ListItem.HeaderListItem
import uimodels.ListItem.LoadingListItem
import uimodels.ListItem.QuestionListItem

class QuestionFtdAdapter(
    val itemSize: Int,
    val callback: OnQuestionClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Holding one loading row from construction makes the list show the loading layout until the
     * first setItems call replaces it.
     */
    private var items = mutableListOf<ListItem>(LoadingListItem(LoadingStateItem())) //start with loading

    /**
     * Linear scan that returns the index of the first question row whose questionId is 1, or -1
     * when no such row is loaded yet, for example while only the loading row is present.
     */
    fun findFirstQuestionPosition(): Int {
        items.forEachIndexed { index, listItem ->
            if (listItem is QuestionListItem && listItem.item.question.questionId == 1) {
                //first question
                return index
            }
        }
        return -1
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. The full notify makes every visible holder rebind.
     */
    fun setItems(newData: List<ListItem>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Replaces every question row whose id matches with a fresh row carrying the new model and
     * image URL, and notifies each index on its own so only those tiles rebind. With no match
     * nothing changes. Setting an element does not change the list's size, so it can be done while
     * iterating.
     */
    fun updateQuestion(questionModel: QuestionModel, imageUrl: String) {
        items.forEachIndexed { index, listItem ->
            if (listItem is QuestionListItem) {
                if (listItem.item.question.questionId == questionModel.questionId) {
                    val newQuestionListItem = QuestionListItem(QuestionFtdRowItem(questionModel, imageUrl))
                    items[index] = newQuestionListItem
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Layout resource ids serve as view types; any row that is neither a header nor a question,
     * including the loading row, gets the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderListItem -> R.layout.item_all_questions_ftd_header
            is QuestionListItem -> R.layout.item_all_questions_ftd_row
            else -> R.layout.item_recycler_loading
        }
    }

    /**
     * Each cast holds only because getItemViewType and onCreateViewHolder pair every row class
     * with its holder; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        when (holder) {
            is QuestionFtdRowViewHolder -> holder.bindRow(listItem as QuestionListItem)
            is QuestionFtdHeaderViewHolder -> holder.bindHeader(listItem as HeaderListItem)
            is LoadingViewHolder -> holder.bind(listItem as LoadingListItem)
        }
    }

    /**
     * viewType is one of the layout ids from getItemViewType; any id other than the row and header
     * layouts falls through to the loading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_all_questions_ftd_row -> {
                val binding = ItemAllQuestionsFtdRowBinding.inflate(inflater, parent, false)
                QuestionFtdRowViewHolder(binding)
            }
            R.layout.item_all_questions_ftd_header -> {
                val binding = ItemAllQuestionsFtdHeaderBinding.inflate(inflater, parent, false)
                QuestionFtdHeaderViewHolder(binding)
            }
            else -> {
                val binding = LoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class QuestionFtdHeaderViewHolder(private val binding: ItemAllQuestionsFtdHeaderBinding): RecyclerView.ViewHolder(binding.root) {
        private val titleView: TextView = binding.tvTitle

        fun bindHeader(questionFtdHeaderModel: HeaderListItem) {
            val item: QuestionFtdHeaderItem = questionFtdHeaderModel.item
            titleView.text = item.title
        }
    }

    /**
     * Because holders are recycled, bindRow sets the visibility of the image, progress, lock and
     * medal views on each bind instead of relying on layout defaults.
     */
    inner class QuestionFtdRowViewHolder(val binding: ItemAllQuestionsFtdRowBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindRow(questionFtdRowModel: QuestionListItem) {
            val item: QuestionFtdRowItem = questionFtdRowModel.item
            val question: QuestionModel = item.question

            // Forces the tile to a square of itemSize pixels, whatever the parent laid out.
            binding.root.layoutParams.width = itemSize
            binding.root.layoutParams.height = itemSize

            // A radius of half the side turns the square card into a circle; itemSize 200 gives
            // radius 100, and an odd size such as 201 also gives 100 through integer division.
            binding.cardView.radius = (itemSize / 2).toFloat()
            // Forwards card taps to the root view so they trigger the root click listener set at
            // the end of bindRow.
            binding.cardView.setOnClickListener {
                binding.root.performClick()
            }

            binding.tvQuestionNumber.text = item.question.questionId.toString()

            if (!question.isQuestionFtdLocked) {
                //image
                binding.cardView.strokeWidth = 0
                binding.ivQuestion.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE

                //lock
                binding.lockView.visibility = View.GONE
                binding.ivUnlockType.visibility = View.GONE
                binding.tvUnlockData.visibility = View.GONE

                // Both listener callbacks hide the spinner, on success and on failure, and return
                // false so Glide still puts the drawable or error handling into ivQuestion.
                Glide.with(itemView.context)
                        .load(item.imageUrl)
                        .centerCrop()
                        .listener(object: RequestListener<Drawable> {
                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar.visibility = View.INVISIBLE
                                return false
                            }

                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                            ): Boolean {
                                binding.progressBar.visibility = View.INVISIBLE
                                return false
                            }
                        })
                        .into(binding.ivQuestion)
            } else {
                // Locked tiles get a 3 dp yellow border and show the lock and unlock-type icon in
                // place of the image.
                binding.cardView.strokeWidth = dpToPx(3)
                binding.cardView.strokeColor = (ContextCompat.getColor(itemView.context, R.color.yellow_hints))

                //image
                binding.ivQuestion.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                //lock
                binding.lockView.visibility = View.VISIBLE
                binding.ivUnlockType.visibility = View.VISIBLE

                when(question.questionUnlockType) {
                    EQuestionUnlockType.VIDEO -> {
                        binding.ivUnlockType.setImageResource(R.drawable.ic_video)

                        // unlockTypeData is parsed as a number here; toInt throws
                        // NumberFormatException if it is not numeric. With 1 video watched out of
                        // 3 required the label reads "1/3"; when only one is required no counter
                        // is shown.
                        val videoNumRequired = question.unlockTypeData.toInt()
                        if (videoNumRequired > 1) {
                            binding.tvUnlockData.visibility = View.VISIBLE
                            binding.tvUnlockData.text = "${question.unlockRewardedCounter}/$videoNumRequired"
                        } else {
                            binding.tvUnlockData.visibility = View.GONE
                        }
                    }
                    // The coin and in-app purchase cases share the coin icon and show
                    // unlockTypeData as raw text.
                    EQuestionUnlockType.COINS -> {
                        binding.ivUnlockType.setImageResource(R.drawable.ic_coin)
                        binding.tvUnlockData.visibility = View.VISIBLE
                        binding.tvUnlockData.text = question.unlockTypeData
                    }
                    EQuestionUnlockType.IAP -> {
                        binding.ivUnlockType.setImageResource(R.drawable.ic_coin)
                        binding.tvUnlockData.visibility = View.VISIBLE
                        binding.tvUnlockData.text = question.unlockTypeData
                    }
                    else -> {
                        //do nothing
                    }
                }
            }

            //top points, time, medals
            val allQuestionFtdStatus: Int = question.status
            // Status 1 hides the medal and star, 2 shows a star and a medal computed from solving
            // time and strikes, and 3 shows the star with the placeholder medal.
            when (allQuestionFtdStatus) {
                1 -> {
                    binding.ivMedal.visibility = View.GONE
                    binding.ivStar.visibility = View.GONE
                }
                2 -> {
                    binding.ivMedal.visibility = View.VISIBLE
                    binding.ivStar.visibility = View.VISIBLE

                    Logger.logMessage("AllQuestionsFtdRecyclerAdapter-> bindView-> questionId: ${question.questionId}")

                    // The star image is chosen by ViewUtils from the total and solved points
                    // counts.
                    ViewUtils.loadStarImage(itemView.context, binding.ivStar, question.ftdPointsCount, question.solvedFtdPointsCount)

                    val medal = QuestionModel.getMedal(question.solvingTime, question.ftdStrikesCount)
                    binding.ivMedal.setImageResource(medal.imageRes)
                }
                3 -> {
                    binding.ivMedal.visibility = View.VISIBLE
                    binding.ivStar.visibility = View.VISIBLE

                    ViewUtils.loadStarImage(itemView.context, binding.ivStar, question.ftdPointsCount, question.solvedFtdPointsCount)

                    binding.ivMedal.setImageResource(EQuestionFtdMedal.PLACE_HOLDER.imageRes)
                }
            }

            // Set on every bind so a recycled holder reports the question it currently shows, not
            // the one it was first bound to.
            binding.root.setOnClickListener {
                callback.onQuestionClicked(item.question)
            }
        }
    }

    interface OnQuestionClickListener {
        fun onQuestionClicked(question: QuestionModel)
    }

}
