/*
 * Builds the action from the question list to one question, with its QuestionArgs carried in the
 * bundle by QuestionArgsDirections.
 */
package lanmetix

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The question list's action (nav_main.xml): open one question. */
object AllQuestionsNavigation {
    fun navigateTo(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_allQuestionsFragment_to_questionFragment, questionArgs)

    /**
     * Returns exactly what navigateTo returns.
     */
    fun toAllQuestions(questionArgs: QuestionArgs): NavDirections = navigateTo(questionArgs)
}
