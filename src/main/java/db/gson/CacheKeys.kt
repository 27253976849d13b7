/*
 * Builds underscore-joined keys, such as "3_7" from 3 and 7, out of two ints or out of a
 * question's topicId and id.
 */
package db.gson

import com.zalbedex.network.model.firebase.FSQuestion

object CacheKeys {
    fun intPairKey(num1: Int, num2: Int): String = "${num1}_$num2"

    fun questionKey(question: FSQuestion): String = "${question.topicId}_${question.id}"

    fun intPairKeyAlt(num1: Int, num2: Int): String = "${num1}_$num2"
}
