/*
 * Shows a question's image enlarged in a titleless dialog that uses the base dialog theme.
 * onCreate sizes the window from the question column width and dims what lies behind it. It then
 * binds the root and image views and hands the question to the image layout, and a tap on the root
 * closes the dialog. Both views are lateinit, so they can only be used once onCreate has run.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ext.getQuestionColumnWidth
import com.zalbedex.customViews.QuestionImageLayout
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.EQuestionImagePlace
import com.zalbedex.enums.ETopicType
import com.zalbedex.whatisit.R
import app.util2.DeviceInfo as DeviceUtils

class QuestionImageDialog(context: Context, private val question: QuestionModel) :
    Dialog(context, R.style.BaseDialogTheme) {

    private lateinit var rootLayout: FrameLayout
    private lateinit var questionImageLayout: QuestionImageLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_question_img)

        val columnWidth = context.getQuestionColumnWidth()
        // On a tablet the column width sets the window's width with full height; otherwise it sets
        // the height with full width. If the window is null, neither the sizing nor the dimming is
        // applied.
        window?.apply {
            if (DeviceUtils.isTablet(context))
                setLayout(columnWidth, WindowManager.LayoutParams.MATCH_PARENT)
            else
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, columnWidth)
            attributes?.dimAmount = 0.9f
        }
        // requireViewById throws if the layout lacks either id, so a layout change that drops
        // these views fails here.
        rootLayout = requireViewById(R.id.layout_root)
        questionImageLayout = requireViewById(R.id.layout_question_image)

        rootLayout.setOnClickListener(View.OnClickListener { v: View? -> dismissFromClick(this, v) })

        val shadowColor = ContextCompat.getColor(context, R.color.dark_gray)
        // The image is drawn at the LARGE place with the normal topic type and a dark gray shadow
        // color read from resources.
        questionImageLayout.setQuestion(question, EQuestionImagePlace.LARGE, shadowColor, ETopicType.TYPE_NORMAL)
    }

    companion object {
        private fun dismissFromClick(dialog: QuestionImageDialog, v: View?) {
            dialog.dismiss()
        }
    }
}
