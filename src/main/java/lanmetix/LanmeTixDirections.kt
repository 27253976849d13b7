package lanmetix

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The question screen's action (nav_main.xml): the next question replaces this one. */
object LanmeTixDirections {
    fun toNextQuestion(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_questionFragment_self, questionArgs)
}
