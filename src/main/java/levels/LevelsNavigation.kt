package levels

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The levels screen's actions (nav_main.xml). */
object LevelsNavigation {
    fun toLevels(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_levelsFragment_to_allQuestionsFragment, questionArgs)
}
