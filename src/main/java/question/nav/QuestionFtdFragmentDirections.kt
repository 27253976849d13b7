/*
 * Builds the navigation requests that leave the Ftd question screen for its finish screen or its
 * fail screen. The outer constructor is private, so callers can use only the two companion
 * factories. Each factory returns a private data class that holds the values and the action id,
 * and builds a fresh Bundle every time arguments is read. Data classes compare by value, so two
 * requests with equal fields are equal.
 */
package question.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import java.io.Serializable

class QuestionFtdFragmentDirections private constructor() {
  private data class ActionQuestionFtdFragmentToQuestionFtdFinishFragment(
    val questionArgs: QuestionArgs,
    val solvingTime: Long,
    val strikesCount: Int,
    val isLastQuestionInLevelOrAllSolved: Boolean,
    val shouldShowBonusAdButton: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionFtdFragment_to_questionFtdFinishFragment

    override val arguments: Bundle
      /**
       * The suppression silences the compiler's warning on the casts below, because whether
       * QuestionArgs is Parcelable or Serializable is settled only by the runtime checks.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both is stored with putParcelable;
        // a type that implements neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putParcelable("questionArgs", this.questionArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putSerializable("questionArgs", this.questionArgs as Serializable)
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each key equals its property name, and the values are stored unchecked, so a zero or
        // negative time or count passes through as given.
        result.putLong("solvingTime", this.solvingTime)
        result.putInt("strikesCount", this.strikesCount)
        result.putBoolean("isLastQuestionInLevelOrAllSolved", this.isLastQuestionInLevelOrAllSolved)
        result.putBoolean("shouldShowBonusAdButton", this.shouldShowBonusAdButton)
        return result
      }
  }

  private data class ActionQuestionFtdFragmentToQuestionFtdFailFragment(
    val questionArgs: QuestionArgs,
    val isLastQuestionInLevelOrAllSolved: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionFtdFragment_to_questionFtdFailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putParcelable("questionArgs", this.questionArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putSerializable("questionArgs", this.questionArgs as Serializable)
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only the level-state flag travels with the fail action; the solving time, the strikes
        // count and the ad flag are not sent.
        result.putBoolean("isLastQuestionInLevelOrAllSolved",
            this.isLastQuestionInLevelOrAllSolved)
        return result
      }
  }

  companion object {
    fun actionToFinishFragment(
      questionArgs: QuestionArgs,
      solvingTime: Long,
      strikesCount: Int,
      isLastQuestionInLevelOrAllSolved: Boolean,
      shouldShowBonusAdButton: Boolean
    ): NavDirections =
        ActionQuestionFtdFragmentToQuestionFtdFinishFragment(questionArgs, solvingTime,
        strikesCount, isLastQuestionInLevelOrAllSolved, shouldShowBonusAdButton)

    fun actionToFailFragment(questionArgs: QuestionArgs, isLastQuestionInLevelOrAllSolved: Boolean):
        NavDirections = ActionQuestionFtdFragmentToQuestionFtdFailFragment(questionArgs,
        isLastQuestionInLevelOrAllSolved)
  }
}
