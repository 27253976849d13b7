/*
 * Pins ScoreCalculator.calculateBonus: a tap question earns 60 after one touch but 20 after three
 * or five, and a zoom question earns 20 even after one.
 */
package common

import com.zalbedex.enums.EQuestionImageType
import org.junit.Assert.assertEquals
import org.junit.Test

class ScoreCalculatorTest {
    @Test
    fun tapQuestionsPayForEveryTouchUnderFourOthersTheMinimum() {
        assertEquals(60, ScoreCalculator.calculateBonus(EQuestionImageType.TYPE_TAP, 1))
        assertEquals(20, ScoreCalculator.calculateBonus(EQuestionImageType.TYPE_TAP, 3))
        assertEquals(20, ScoreCalculator.calculateBonus(EQuestionImageType.TYPE_TAP, 5))
        assertEquals(20, ScoreCalculator.calculateBonus(EQuestionImageType.TYPE_ZOOM, 1))
    }
}
