package app.fragments

import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.enums.ETopicType
import com.zalbedex.whatisit.R
import navigation.QuestionArgsDirections

/** The topics screen's actions (nav_main.xml). */
object TopicsNavigation {
    fun toTopics(questionArgs: QuestionArgs): NavDirections =
        QuestionArgsDirections(R.id.action_topicsFragment_to_levelsFragment, questionArgs)

    /** A topic opens its levels, MC levels or FTD question list by its type. */
    fun toQuestionList(questionArgs: QuestionArgs): NavDirections = QuestionArgsDirections(
        when (questionArgs.topicType) {
            ETopicType.TYPE_MC -> R.id.action_topicsFragment_to_levelsMcFragment
            ETopicType.TYPE_FTD -> R.id.action_topicsFragment_to_allQuestionsFtdFragment
            else -> R.id.action_topicsFragment_to_levelsFragment
        }, questionArgs
    )

    fun toQuestions(questionArgs: QuestionArgs): NavDirections = toQuestionList(questionArgs)
}
