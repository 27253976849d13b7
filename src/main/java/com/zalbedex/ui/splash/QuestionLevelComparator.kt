/*
 * Wraps another question comparator and breaks its ties by ascending levelNum. For example, two
 * questions with the same topic and levels 3 and 1 put level 1 first.
 */
package com.zalbedex.ui.splash

import com.zalbedex.network.model.firebase.Question

class QuestionLevelComparator(private val comparator: Comparator<Question>): Comparator<Question> {
    override fun compare(q1: Question, q2: Question): Int {
        val result = comparator.compare(q1, q2)

        if (result == 0) {
            return compareValues(q1.levelNum, q2.levelNum)
        }

        return result
    }
}
