/*
 * Builds the navigation action from the find-the-difference list to one question screen, with the
 * QuestionArgs put under "questionArgs" by QuestionArgsDirections.
 */
package lanmetix

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The find-the-difference list's action (nav_main.xml): open one picture. */
object AllQuestionsFtdNavigation {
    fun actionToQuestion(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_allQuestionsFtdFragment_to_questionFtdFragment, questionArgs)

    /**
     * Returns exactly what actionToQuestion returns, under a second name.
     */
    fun toAllQuestionsFtd(questionArgs: QuestionArgs): NavDirections = actionToQuestion(questionArgs)
}
