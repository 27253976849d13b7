package app.fragments

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The topics screen's actions (nav_main.xml). */
object TopicsNavigation {
    fun toTopics(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_topicsFragment_to_levelsFragment, questionArgs)
}
