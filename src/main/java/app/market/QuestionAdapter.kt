/*
 * Shows question badges in a RecyclerView, each sized from the itemWidth passed in, and reports a
 * tap with the question, its 1-based position and the total item count. setData replaces the list,
 * stores the topic type used when drawing badges, and derives imageWidth from the first item
 * before rebinding. QuestionViewHolder reads imageWidth only when it is created, so setData must
 * run before question holders exist for the height to apply. Until then the list holds a single
 * loading item served by LoadingViewHolder.
 */
package app.market

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.ETopicType
import com.zalbedex.whatisit.R
import app.databinding.ItemAllQuestionsBinding
import app.databinding.ItemRecyclerLoadingBinding
import app.extensions.DimensionUtils
import app.viewholders.LoadingViewHolder
import items.ListItem as LevelItem

class QuestionAdapter(val itemWidth: Int, val callback: OnQuestionClickListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Starts with one loading placeholder so the list is never empty before setData.
     */
    private val items = ArrayList<LevelItem>().apply {
        add(LevelItem.LoadingListItem(LoadingStateItem()))
    }

    /**
     * Row height for question holders; stays 0 until setData sees a question as the first item.
     */
    private var imageWidth = 0

    private var topicType = ETopicType.TYPE_NORMAL

    interface OnQuestionClickListener {
        fun onQuestionClick(question: QuestionModel, questionIndex: Int, totalCount:Int)
    }

    companion object

    /**
     * Returns null only for an empty list; a position past the end still throws.
     */
    private fun getItem(position: Int): LevelItem? {
        if(items.isNotEmpty()){
            return items[position]
        }
        return null
    }

    /**
     * Null for the loading item or any other non-question item, so taps on those rows do nothing.
     */
    private fun getQuestion(position: Int): QuestionModel? {
        return when(val item = getItem(position)){
            is LevelItem.QuestionListItemQuestion -> item.item.question

            else -> null
        }
    }

    fun setData(newData: List<LevelItem>, dbTypeCode: String, topicType: ETopicType) {
        this.topicType = topicType

        this.items.clear()
        this.items.addAll(newData)
        // Only the first item decides the size, so the whole list shares one height. Example: an
        // itemWidth of 500 gives an imageWidth of 400 for emoji questions and 500 otherwise.
        val item = getItem(0)
        if(item != null && item is LevelItem.QuestionListItemQuestion){
            val question = item.item.question
            // Emoji questions get a shorter item than the full width
            imageWidth = if (question.questionImageType == EQuestionImageType.TYPE_EMOJI){
                (itemWidth * 0.8).toInt()
            }else{
                itemWidth
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LevelItem.QuestionListItemQuestion ->
                R.layout.item_all_questions

            else ->
                R.layout.item_recycler_loading
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(holder) {
            is QuestionViewHolder -> holder.bind(item as LevelItem.QuestionListItemQuestion)
            is LoadingViewHolder -> holder.bind(item as LevelItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            R.layout.item_all_questions -> {
                val binding = ItemAllQuestionsBinding.inflate(inflater, parent, false)
                QuestionViewHolder(binding)
            }

            else -> {
                val binding = ItemRecyclerLoadingBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    inner class QuestionViewHolder(private val binding: ItemAllQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val layoutRoot = binding.layoutRoot
        private val cardView =  binding.cvQuestion
        private val questionImage = binding.layoutQuestionImage
        private val backgroundColor = getColor(itemView.context, R.color.dark_gray)

        init {
            binding.root.setOnClickListener {
                val question = getQuestion(k())
                question?.let {
                    // Passes a 1-based index; the total is getItemCount, so it counts every item
                    // in the list.
                    callback.onQuestionClick(question, k() + 1, itemCount)
                }
            }
            // Set once at creation, so holders reused after a later setData keep the height they
            // were built with.
            layoutRoot.layoutParams.width = itemWidth
            layoutRoot.layoutParams.height = imageWidth
        }

        fun bind(questionModel: LevelItem.QuestionListItemQuestion) {
            val questionItem = questionModel.item
            questionImage.bind(
                questionItem.question,
                EQuestionImagePlace.BADGE,
                backgroundColor,
                topicType
            )

            val params = questionImage.layoutParams as FrameLayout.LayoutParams
            // The margin is about one twentieth of itemWidth on each side, converted through dp; a
            // 400 px item gets roughly 20 px.
            val margin = DimensionUtils.dpToPx(DimensionUtils.pxToDp(itemWidth) / 20)
            params.setMargins(margin, margin, margin, margin)

            // Status 2 marks a solved question
            if(questionItem.question.status == 2){
                // The foreground is set in both branches so a recycled holder does not keep the
                // solved frame.
                cardView.foreground = getDrawable(itemView.context,
                    R.drawable.ic_question_badge_frame_solved)
            }else{
                cardView.foreground = getDrawable(itemView.context,
                    R.drawable.ic_question_badge_frame)
            }
        }
    }
}
