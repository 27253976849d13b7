/*
 * Builds the navigation actions that leave the levels screens; each one carries QuestionArgs under
 * "questionArgs".
 */
package levels

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The levels screen's actions (nav_main.xml). */
object LevelsNavigation {
    fun toLevels(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_levelsFragment_to_allQuestionsFragment, questionArgs)

    /** From the multiple-choice levels to a level's first question. */
    fun getQuestionsDirections(questionArgs: QuestionArgs, shouldShowInterstitial: Boolean): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_levelsMcFragment_to_questionMcFragment
            // Unlike QuestionArgsDirections, whose bundle is rebuilt on each read, this bundle is
            // built once from the values given to getQuestionsDirections.
            override val arguments = bundleOf("questionArgs" to questionArgs, "shouldShowInterstitial" to shouldShowInterstitial)
        }
}
