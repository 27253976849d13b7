/*
 * Computes pixel sizes for list items and answer items from the screen size and dimension
 * resources, always capped by a maximum taken from resources. It also fixes a CardView's aspect
 * ratio inside its ConstraintLayout parent and then pins its measured size.
 */
package app.extensions

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.view.ViewTreeObserver
import app.util2.AppLogger
import app.util2.DeviceInfo
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.whatisit.R

/**
 * Takes 90% of the screen width and caps it at the topic item maximum; for a 1080 px screen with a
 * 600 px cap, this gives 600.
 */
fun Context.getTopicItemMaxWidth(): Int {
    val topicItemMaxWidth = resources.getDimensionPixelSize(R.dimen.topic_item_max_width)
    val maxWidth = (DeviceInfo.screenWidth() * 0.9f).toInt()
    return maxWidth.coerceAtMost(topicItemMaxWidth)
}

fun Context.getLevelItemMaxWidth(): Int {
    val levelItemMaxWidth = resources.getDimensionPixelSize(R.dimen.level_item_max_width)
    val maxWidth = (DeviceInfo.screenWidth() * 0.9f).toInt()
    return maxWidth.coerceAtMost(levelItemMaxWidth)
}

/**
 * Fits three items across the screen after removing padding and row margins on both sides; for
 * width 1080, padding 16 and margins 8, this gives (1080-32-16)/3 = 344, then caps it at the
 * resource maximum.
 */
fun Context.getQuestionItemMaxHeight(): Int {
    val questionItemMaxHeight = resources.getDimensionPixelSize(R.dimen.all_questions_item_max_height)
    return ((DeviceInfo.screenWidth()
            - resources.getDimensionPixelOffset(R.dimen.all_questions_ftd_recycler_view_padding) * 2
            - resources.getDimensionPixelOffset(R.dimen.all_questions_ftd_item_row_margins) * 2) / 3)
        .coerceAtMost(questionItemMaxHeight)
}

fun Context.getQuestionItemSmallHeight(): Int {
    val questionItemMaxHeight = resources.getDimensionPixelSize(R.dimen.all_questions_item_max_height)
    return (DeviceInfo.screenWidth() * 0.3f).coerceAtMost(questionItemMaxHeight.toFloat()).toInt()
}

/**
 * Splits the host width evenly among the answers after removing a margin on both sides of each
 * one; width 1000, margin 10 and 4 answers give (1000-80)/4 = 230. numOfAnswers must not be zero,
 * since the integer division would throw.
 */
fun Context.getMcAnswerItemMaxHeight(hostViewWidth: Int, numOfAnswers: Int): Int {
    val mcAnswerItemMaxHeight = resources.getDimensionPixelSize(R.dimen.mc_answer_item_max_height)
    val mcAnswerItemMargin = resources.getDimensionPixelSize(R.dimen.mc_answer_item_margin)

    return ((hostViewWidth - 2*mcAnswerItemMargin*numOfAnswers)/numOfAnswers)
        .coerceAtMost(mcAnswerItemMaxHeight)
}

/**
 * Returns the screen height in landscape and the screen width otherwise.
 */
fun Context.getOrientationSize(): Int {
    return if (DeviceInfo.isLandscape(this)) {
        DeviceInfo.screenHeight()
    } else {
        DeviceInfo.screenWidth()
    }
}

/**
 * The parent must be a ConstraintLayout, or the cast throws. Emoji images get a 5:4 ratio and all
 * other types get a square ratio, with the height derived from the width.
 */
fun CardView.applyImageTypeRatio(eQuestionImageType: EQuestionImageType) {
    val parent = parent as ConstraintLayout
    val constraintSet = ConstraintSet().apply {
        clone(parent)

        if (eQuestionImageType == EQuestionImageType.TYPE_EMOJI) {
            setDimensionRatio(this@applyImageTypeRatio.id, "H,5:4")
        } else {
            setDimensionRatio(this@applyImageTypeRatio.id, "H,1:1")
        }
    }

    // The width and height logged next are the values from before the new ratio is laid out.
    constraintSet.applyTo(parent)
    AppLogger.log2("${this::class.java.simpleName}-> CardView: width: ${width}, height: $height")
    // After the first layout pass, the listener removes itself and copies the measured size into
    // the layout params, so later layouts keep those fixed pixel values.
    viewTreeObserver.apply {
        addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@applyImageTypeRatio.viewTreeObserver.removeOnGlobalLayoutListener(this)

                layoutParams.apply {
                    width = this@applyImageTypeRatio.width
                    height = this@applyImageTypeRatio.height
                }
            }
        })
    }
}
