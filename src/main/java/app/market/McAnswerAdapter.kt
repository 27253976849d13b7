/*
 * Shows multiple-choice answer cards whose list is fixed at construction. Answer state lives on
 * each wrapped item and is changed in place, then notifyItemChanged rebinds that card. The correct
 * answer is found by position: the item whose index equals columnCount. A tap marks the card
 * CORRECT or WRONG and reports the result, and hint removal hides a card. Each holder's first bind
 * also reports where the correct card sits, waiting for layout if needed.
 */
package app.market

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.whatisit.R
import app.extensions.getMcAnswerItemMaxHeight
import app.ext.setOnSafeClickListener as setSafeClickListener
import items.ListItem as LevelItem
import items.ListItem.McAnswerListItemWrapper

class McAnswerAdapter(
    private val items: List<LevelItem>,
    val columnCount: Int,
    private val maxSize: Int,
    private val answerListener: OnAnswerSelectedListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Callback interface to notify activity when answer is clicked
    interface OnAnswerSelectedListener {
        /**
         * x and y come from getLocationInParent with the item's own parent. In that case its loop
         * does not run, and the point is relative to the RecyclerView.
         */
        fun onAnswerPositioned(x:Int, y:Int)
        fun onAnswerChecked(isCorrect: Boolean)
    }

    /**
     * Marks the item at index columnCount as correct and exits the whole function on that match.
     * If that index is out of range or not an answer wrapper, nothing changes.
     */
    fun markCorrectAnswer(){
        items.forEachIndexed { index, item ->
            if(index == columnCount && item is McAnswerListItemWrapper){
                item.item.state = AnswerState.CORRECT
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Same pattern for an explicit position. A position out of range, or one that is not an answer
     * wrapper, leaves everything unchanged.
     */
    fun markRemovedByHint(position: Int){
        items.forEachIndexed { index, item ->
            if(position == index && item is McAnswerListItemWrapper){
                item.item.state = AnswerState.REMOVED_BY_HINT
                notifyItemChanged(index)
                return
            }
        }
    }

    private inner class McAnswerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val card = itemView.findViewById<CardView>(R.id.cv_mc_answer)!!
        private val text = itemView.findViewById<TextView>(R.id.tv_mc_answer)!!

        /**
         * The flag is per holder and is never reset, so a recycled holder never reports the
         * correct card's position again.
         */
        private var measured = false
        fun bind(wrapper: LevelItem.McAnswerListItemWrapper){
            val item = wrapper.item
            // Card height depends on maxSize and the number of answers, and the radius of half the
            // height makes a pill shape. For example, a height of 120 gives radius 60.
            val height = itemView.context.getMcAnswerItemMaxHeight(maxSize, itemCount)
            card.layoutParams.height = height
            card.radius = height/2f
            text.text = item.text
            val bgColor = ContextCompat.getColor(itemView.context, R.color.mc_question_item_background_color)
            val textColor = ContextCompat.getColor(itemView.context, R.color.mc_question_item_text_color)

            // A recycled card may have been hidden by a hint, so it is made visible again before
            // the state is applied.
            card.visibility = View.VISIBLE
            when(item.state){
                AnswerState.IDLE -> {
                    card.setCardBackgroundColor(bgColor)
                    text.setTextColor(textColor)
                }
                AnswerState.WRONG -> {
                    card.setCardBackgroundColor(
                        ResourcesCompat.getColor(itemView.resources, R.color.dark_red, null))
                    text.setTextColor(Color.WHITE)
                }
                AnswerState.CORRECT -> {
                    card.setCardBackgroundColor(
                        ResourcesCompat.getColor(itemView.resources, R.color.dark_green, null))
                    text.setTextColor(Color.WHITE)
                }
                AnswerState.REMOVED_BY_HINT -> {
                    card.visibility = View.GONE
                }
            }

            // The answer is correct only when this card's current adapter position equals
            // columnCount. For example, with columnCount 2, tapping the third card is correct. The
            // state is stored on the item, so later rebinds keep the color, and the listener is
            // told after the redraw is requested.
            card.setSafeClickListener {
                // set the card color
                val isCorrect = adapterPosition == columnCount
                item.state = if(isCorrect) AnswerState.CORRECT else AnswerState.WRONG
                notifyItemChanged(adapterPosition)
                answerListener.onAnswerChecked(isCorrect)
            }

            if (!measured) {
                // If the view is already laid out, its position is read right away. Otherwise a
                // one-shot layout listener, which removes itself on first call, reads it after the
                // next layout.
                if (ViewCompat.isLaidOut(itemView) && !itemView.isLayoutRequested) {
                    // Safe to read layout params directly
                    if(columnCount == adapterPosition) {
                        val location = getLocationInParent(itemView.parent as ViewGroup, itemView)
                        // x points 80% of the way across the card. For example, left 100 and width
                        // 200 give 260. y is the card's top.
                        val x = location[0] + itemView.width * 0.8f
                        val y = location[1]

                        answerListener.onAnswerPositioned(x.toInt(), y)
                    }
                } else {
                    itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            if(columnCount == adapterPosition) {
                                val location = getLocationInParent(v.parent as ViewGroup, v)
                                val x = location[0] + v.width * 0.8f
                                val y = location[1]

                                answerListener.onAnswerPositioned(x.toInt(), y)
                            }
                        }
                    })
                }
                measured = true
            }
        }
    }

    /**
     * Starts from the view's left and top, which are relative to its direct parent. It then adds
     * each ancestor's offset until it reaches parent.
     */
    fun getLocationInParent(parent: ViewGroup, view: View): IntArray {
        val location = intArrayOf(view.left, view.top)
        var currentParent = view.parent as ViewGroup

        while (currentParent != parent) {
            location[0] += currentParent.left
            location[1] += currentParent.top
            currentParent = currentParent.parent as ViewGroup
        }

        return location
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is fetched by the holder's adapterPosition, not the position argument. The cast
        // assumes every item is an answer wrapper.
        val wrapper = items[(holder as McAnswerViewHolder).adapterPosition] as LevelItem.McAnswerListItemWrapper
        holder.bind(wrapper)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mc_answer, parent, false)
        return McAnswerViewHolder(view)
    }

    /**
     * IDLE is the untouched look, WRONG and CORRECT are set by taps or markCorrectAnswer, and
     * REMOVED_BY_HINT hides the card.
     */
    enum class AnswerState {
        IDLE,
        WRONG,
        CORRECT,
        REMOVED_BY_HINT
    }
}
