package directions

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The levels list's action (nav_main.xml): open a level's questions. */
object LevelsFragmentDirections {
    fun actionLevelsFragmentToAllQuestionsFragment(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_levelsFragment_to_allQuestionsFragment, questionArgs)
}
