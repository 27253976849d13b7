/*
 * Lays out questions as fixed-width cells that mix question cells, QuestionQurekaListItem cells
 * and a loading row, and forwards taps to QuestionCallback. The list starts with one loading item.
 * updateData swaps in real items and the topic type, and makes cells square once the first item is
 * a question. Each holder's root gets its cell size only when the holder is created, so updateData
 * must set cellHeight before notifyDataSetChanged for new holders to pick it up.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecyclerLoadingBinding as LoadingBinding
import app.databinding.ItemAllQuestionsBinding
import app.binding.QuestionQurekaBinding
import app.ext.dpToPx
import app.ext.pxToDp
import items.ListItem
import app.viewholders.LoadingViewHolder
import com.zalbedex.customViews.QuestionImageLayout
import com.zalbedex.dataClasses.LoadingStateItem
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.ETopicType
import com.zalbedex.whatisit.R

class QuestionListAdapter(val cellWidth: Int, val callback: QuestionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Zero until a list starting with a question arrives. Once it equals cellWidth it is never
     * reset, even if later data starts with another item kind.
     */
    private var cellHeight: Int = 0

    /**
     * Passed to each question image on bind, so a change only shows after updateData's full
     * rebind.
     */
    private var topicType: ETopicType = ETopicType.TYPE_NORMAL

    /**
     * Starts with a single loading placeholder so a loading row shows before the first updateData.
     */
    private var items: MutableList<ListItem> = mutableListOf(ListItem.LoadingListItem(LoadingStateItem()))

    /**
     * Guards only the empty list by returning null. A position past the end of a non-empty list
     * still throws.
     */
    private fun getItem(position: Int): ListItem? {
        return if (items.isNotEmpty()) {
            items[position]
        } else {
            null
        }
    }

    /**
     * Returns null for loading and QuestionQurekaListItem positions, so a tap there triggers no
     * callback.
     */
    private fun getQuestionModel(pos: Int): QuestionModel? {
        val item = getItem(pos)
        return if (item is ListItem.QuestionListItem) {
            item.item.question
        } else {
            null
        }
    }

    interface QuestionCallback {

        fun onQuestionClick(question: QuestionModel, number: Int)

        fun onQurekaClick()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ListItem.QuestionListItem -> R.layout.item_all_questions
            is ListItem.QuestionQurekaListItem -> R.layout.item_all_questions_qureka
            else -> R.layout.item_recycler_loading
        }
    }

    fun updateData(newData: List<ListItem>, topicType: ETopicType) {
        this.topicType = topicType
        items.clear()
        items.addAll(newData)

        // Cells become square once the list holds questions
        val firstItem = getItem(0)
        if (firstItem is ListItem.QuestionListItem) {
            cellHeight = cellWidth
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is QuestionViewHolder -> {
                holder.bind(item as ListItem.QuestionListItem)
            }
            is QuestionQurekaViewHolder -> {
                holder.applyMargins()
            }
            is LoadingViewHolder -> holder.bind(item as ListItem.LoadingListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_all_questions -> QuestionViewHolder(ItemAllQuestionsBinding.inflate(inflater, parent, false))
            R.layout.item_all_questions_qureka -> QuestionQurekaViewHolder(QuestionQurekaBinding.inflate(inflater, parent, false))
            else -> LoadingViewHolder(LoadingBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class QuestionViewHolder(private val binding: ItemAllQuestionsBinding) : RecyclerView.ViewHolder(binding.root) {

        private val rootView = binding.layoutRoot
        private val cardView: CardView = binding.cvQuestion
        private val imageLayout: QuestionImageLayout = binding.layoutQuestionImage
        private var color = ContextCompat.getColor(itemView.context, R.color.dark_gray)

        /**
         * The listener is attached once per holder and reads the position at tap time, so it stays
         * correct after recycling. NO_POSITION occurs while the item is being removed or a full
         * rebind is pending.
         */
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val model = getQuestionModel(position)
                model?.let {
                    // The number is one-based: the cell at position 0 is reported as question 1.
                    callback.onQuestionClick(it, position + 1)
                }
            }
            // Sizes are read once here, so a later cellHeight change does not resize holders that
            // already exist.
            rootView.layoutParams.width = cellWidth
            rootView.layoutParams.height = cellHeight
        }

        fun bind(questionModel: ListItem.QuestionListItem) {
            val item = questionModel.item
            imageLayout.setQuestion(item.question, EQuestionImagePlace.BADGE, color, topicType)
            // The margin is a twentieth of the cell width. It is computed in dp via pxToDp,
            // converted back with dpToPx, and applied on every side of the image.
            val padding = (cellWidth.pxToDp() / 20).dpToPx()
            (imageLayout.layoutParams as FrameLayout.LayoutParams).setMargins(padding, padding, padding, padding)
            // A status of 2 selects ic_question_badge_frame_solved as the card foreground. Any
            // other status sets the plain frame, which also resets a recycled card.
            if (item.question.status == 2) {
                cardView.foreground = ContextCompat.getDrawable(itemView.context, R.drawable.ic_question_badge_frame_solved)
            } else {
                cardView.foreground = ContextCompat.getDrawable(itemView.context, R.drawable.ic_question_badge_frame)
            }
        }
    }

    inner class QuestionQurekaViewHolder(private val binding: QuestionQurekaBinding) : RecyclerView.ViewHolder(binding.root) {

        private val rootView = binding.layoutRoot
        private val imageView: ImageView = binding.ivQureka

        /**
         * Click and size are set once at creation because these cells carry no item data.
         * applyMargins runs on each bind.
         */
        init {
            rootView.setOnClickListener {
                callback.onQurekaClick()
            }
            rootView.layoutParams.width = cellWidth
            rootView.layoutParams.height = cellHeight
        }

        fun applyMargins() {
            val padding = (cellWidth.pxToDp() / 20).dpToPx()
            (imageView.layoutParams as FrameLayout.LayoutParams).setMargins(padding, padding, padding, padding)
        }
    }
}
