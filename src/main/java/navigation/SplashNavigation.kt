package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R

/** The splash screen's actions (nav_main.xml). */
object SplashNavigation {
    /** To the main menu; the splash leaves the back stack. */
    fun actionGlobalQuestionPackageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment)

    fun toQuestion(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_topicsFragment)

    fun toQuestionFtd(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_splashFragment_to_allQuestionsFtdFragment, questionArgs)
}
