/*
 * Shows a RecyclerView of question tiles, section headers and loading rows. It starts with one
 * loading item until setData replaces the whole list, and updateQuestionImage swaps single rows
 * for copies that carry an image URL. getItemViewType returns a layout resource id for each item
 * class, and onCreateViewHolder switches on that same id. onBindViewHolder then casts the item to
 * the class its holder expects. Row tiles are square circles that show either the question image
 * or its unlock cost, with a medal and stars chosen by the question status, and each tap is
 * forwarded to the callback.
 */
package app.market

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.dataClasses.QuestionFtdRowItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionFtdMedal
import com.zalbedex.enums.EQuestionUnlockType
import com.zalbedex.whatisit.R
import app.databinding.ItemAllQuestionsFtdHeaderBinding
import app.databinding.ItemAllQuestionsFtdRowBinding
import app.databinding.ItemRecyclerLoadingBinding
import app.extensions.dpToPx
import items.ListItem as LevelItem
import app.viewholders.LoadingViewHolder
import app.util2.AppLogger
import app.util2.TutorialHelper
import androidx.core.content.ContextCompat

class AllQuestionsFtdAdapter(
    val itemWidth: Int,
    val callback: OnQuestionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnQuestionClickListener{
        fun onQuestionClick(question: QuestionModel, clickPosition:Int, totalQuestions: Int)
    }

    /**
     * The list holds one loading item from the start, so the first layout shows the loading row
     * before any data arrives.
     */
    private val items = mutableListOf<LevelItem>(LevelItem.LoadingListItem(LoadingStateItem()))

    /**
     * Only question rows are tested, so headers and loading rows are skipped. indexOfFirst returns
     * -1 when no row has questionId 1.
     */
    fun indexOfQuestionOne(): Int {
        return items.indexOfFirst {
            it is LevelItem.QuestionRowListItem && it.item.question.questionId == 1
        }
    }

    /**
     * Clears the list and copies newData into it, so later changes to the caller's list do not
     * show up here. notifyDataSetChanged redraws every row.
     */
    fun setData(newData: List<LevelItem>, dbTypeCode: String) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Each row whose question id matches is replaced at the same index with a new row pairing the
     * passed model and URL. The list size never changes, so assigning during forEachIndexed keeps
     * positions valid. With no match, nothing is changed or notified.
     */
    fun updateQuestionImage(questionModel: QuestionModel
                            , imageUrl:String){
        items.forEachIndexed { index, item ->
            if(item is LevelItem.QuestionRowListItem && item.item.question.questionId == questionModel.questionId){
                items[index] = LevelItem.QuestionRowListItem(QuestionFtdRowItem(questionModel, imageUrl))
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Layout ids serve as view type values. Any unknown item class falls back to the loading
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LevelItem.QuestionRowListItem -> R.layout.item_all_questions_ftd_row
            is LevelItem.FtdHeaderListItem -> R.layout.item_all_questions_ftd_header
            is LevelItem.LoadingListItem -> R.layout.item_recycler_loading
            else -> R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FtdRowViewHolder -> holder.bind(item as LevelItem.QuestionRowListItem)
            is FtdHeaderViewHolder -> holder.bind(item as LevelItem.FtdHeaderListItem)
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    /**
     * Any view type other than the header or row layout, including the loading layout, gets a
     * LoadingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_all_questions_ftd_header ->
                FtdHeaderViewHolder(ItemAllQuestionsFtdHeaderBinding.inflate(inflater, parent, false))

            R.layout.item_all_questions_ftd_row ->
                FtdRowViewHolder(ItemAllQuestionsFtdRowBinding.inflate(inflater, parent, false))

            else ->
                LoadingViewHolder(ItemRecyclerLoadingBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * This is an inner class so bind can read the adapter's itemWidth, callback and itemCount.
     */
    inner class FtdRowViewHolder(val binding: ItemAllQuestionsFtdRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LevelItem.QuestionRowListItem) {
            val question = item.item.question
            // Width and height both equal itemWidth, and a corner radius of half that width makes
            // the card a circle. For example, itemWidth 200 gives radius 100.
            binding.root.layoutParams.width = itemWidth
            binding.root.layoutParams.height = itemWidth
            binding.imageCard.radius = (itemWidth / 2).toFloat()
            // Taps on the card are passed to the root, so the root click listener set at the end
            // of bind handles both.
            binding.imageCard.setOnClickListener{
                binding.root.performClick()
            }

            binding.numText.text = question.questionId.toString()

            // Holders are recycled, so each branch sets the visibility of the image, progress bar,
            // strip, lock icon and lock text explicitly. This keeps a locked tile's decorations
            // from leaking into an unlocked one, and the reverse.
            if (!question.isQuestionFtdLocked()) {
                // this question is not locked
                binding.imageCard.strokeWidth = 0
                binding.image.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE

                binding.stripView.visibility = View.GONE
                binding.lockedIcon.visibility = View.GONE
                binding.lockedText.visibility = View.GONE
                // load image
                Glide.with(itemView.context)
                    .load(item.item.imageUrl)
                    .centerCrop()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Image loaded successfully
                            binding.progressBar.visibility = View.INVISIBLE
                            // Hiding the progress bar is the only side effect here, and returning
                            // false still lets Glide place the drawable.
                            return false // Return false to let Glide set the image
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Image failed to load
                            binding.progressBar.visibility = View.INVISIBLE
                            // The progress bar is hidden on failure too, so it never keeps
                            // spinning over a tile whose load failed.
                            return false // Return false to let Glide set the error image, if any
                        }
                    })
                    .into(binding.image)

            } else {
                // this question is locked
                binding.imageCard.strokeWidth = dpToPx(3)
                // A locked tile gets a 3dp outline in the yellow_hints color in place of the
                // image.
                binding.imageCard.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.yellow_hints))
                binding.image.visibility = View.GONE
                binding.progressBar.visibility = View.GONE

                // strip view
                binding.stripView.visibility = View.VISIBLE

                binding.lockedIcon.visibility = View.VISIBLE


                // set unlock type data
                when (question.getQuestionUnlockType()) {
                    EQuestionUnlockType.VIDEO -> {
                        binding.lockedIcon.setImageResource(R.drawable.ic_video_new)
                        // unlockTypeData holds the maximum count as text, and toInt throws
                        // NumberFormatException if it is not an integer. A counter appears only
                        // above 1. For example, counter 1 with data "3" shows "1/3".
                        val maxRetrievalCount = question.unlockTypeData.toInt()
                        if (maxRetrievalCount > 1) {
                            binding.lockedText.visibility = View.VISIBLE
                            binding.lockedText.text =
                                "${question.unlockRewardedCounter}/$maxRetrievalCount"
                        } else {
                            binding.lockedText.visibility = View.GONE
                        }
                    }

                    // For coin unlocks, the raw unlockTypeData text is shown next to the coin
                    // icon.
                    EQuestionUnlockType.COINS-> {
                        binding.lockedIcon.setImageResource(R.drawable.ic_coin)
                        binding.lockedText.visibility = View.VISIBLE
                        binding.lockedText.text = question.unlockTypeData
                    }

                    // IAP uses the same coin icon and the same raw unlockTypeData text as COINS.
                    EQuestionUnlockType.IAP -> {
                        binding.lockedIcon.setImageResource(R.drawable.ic_coin)
                        binding.lockedText.visibility = View.VISIBLE
                        binding.lockedText.text = question.unlockTypeData
                    }

                    else -> {}
                }
            }


            // medal and stars
            when (question.status) {
                // Status is compared with the companion constants. A status outside 1–3 leaves the
                // medal and star visibility from the holder's previous bind.
                QUESTION_STATE_OPEN -> {
                    // this question is still not solved
                    binding.medalIcon.visibility = View.GONE
                    binding.starIcon.visibility = View.GONE
                }

                QUESTION_STATE_SOLVED -> {
                    // this question is solved
                    binding.medalIcon.visibility = View.VISIBLE
                    binding.starIcon.visibility = View.VISIBLE


                    // Logs the id of each solved question as it binds.
                    AppLogger.log2(
                        "AllQuestionsFtdRecyclerAdapter-> bindView-> questionId: " + question.questionId
                    )
                    // set stars visibility
                    TutorialHelper.showStars(
                        itemView.context,
                        binding.starIcon, question.getFtdPointsCount(), question.getSolvedFtdPointsCount()
                    )

                    // set medal
                    val medal: EQuestionFtdMedal = QuestionModel.getMedal(question.solvingTime, question.ftdStrikesCount)
                    // The medal comes from solving time and strike count through
                    // QuestionModel.getMedal, and its image resource is shown.
                    binding.medalIcon.setImageResource(medal.imageRes)
                }

                // Unlocked but unsolved questions show stars from the same point counts as solved
                // ones. They get a placeholder medal in place of an earned one.
                QUESTION_STATE_UNLOCKED -> {
                    binding.medalIcon.visibility = View.VISIBLE
                    binding.starIcon.visibility = View.VISIBLE
                    TutorialHelper.showStars(
                        itemView.context,
                        binding.starIcon, question.getFtdPointsCount(), question.getSolvedFtdPointsCount()
                    )


                    // set place holder medal
                    binding.medalIcon.setImageResource(EQuestionFtdMedal.PLACE_HOLDER.imageRes)
                }
            }

            // The listener is set again on every bind, and adapterPosition is read at tap time.
            // The reported position counts every item, headers included. For example, with one
            // header first, the first row reports 2. itemCount is likewise the total number of
            // items, not only questions.
            binding.root.setOnClickListener {
                // Handle item click here
                callback.onQuestionClick(item.item.question, adapterPosition + 1, itemCount)
            }


        }
    }

    /**
     * Binds only the section title text.
     */
    inner class FtdHeaderViewHolder(
        private val binding: ItemAllQuestionsFtdHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val titleView = binding.title
        fun bind(item: LevelItem.FtdHeaderListItem) {
            titleView.text = item.item.title
        }
    }

    /**
     * These values are matched against question.status in the row holder.
     */
    companion object {
        private const val QUESTION_STATE_OPEN = 1
        private const val QUESTION_STATE_SOLVED = 2
        private const val QUESTION_STATE_UNLOCKED = 3
    }

}
