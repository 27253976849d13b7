/*
 * Orders questions by ascending topicId only, so questions with equal topicId compare as 0.
 */
package com.zalbedex.ui.splash

import com.zalbedex.network.model.firebase.Question

object QuestionTopicComparator: Comparator<Question> {
    override fun compare(q1: Question, q2: Question) = compareValues(q1.topicId, q2.topicId)
}
