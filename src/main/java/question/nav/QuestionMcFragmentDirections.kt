/*
 * Builds the navigation requests that leave the multiple-choice question screen. One is a self
 * action that reloads the screen with new QuestionArgs and an interstitial flag; the other is an
 * argument-free action to the level finish dialog. The outer constructor is private, so only the
 * companion factories are reachable.
 */
package question.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.whatisit.R
import java.io.Serializable

class QuestionMcFragmentDirections private constructor() {
  private data class ActionQuestionMcFragmentSelf(
    val questionArgs: QuestionArgs,
    val shouldShowInterstitial: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionMcFragment_self

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // As in the Ftd directions, Parcelable wins over Serializable, and the keys written here
        // are the ones that QuestionMcFragmentArgs.fromBundle reads back.
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putParcelable("questionArgs", this.questionArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putSerializable("questionArgs", this.questionArgs as Serializable)
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("shouldShowInterstitial", this.shouldShowInterstitial)
        return result
      }
  }

  companion object {
    fun actionSelf(questionArgs: QuestionArgs, shouldShowInterstitial: Boolean = false):
        NavDirections = ActionQuestionMcFragmentSelf(questionArgs, shouldShowInterstitial)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle.
     */
    fun actionToLevelMcFinishDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_questionMcFragment_to_levelMcFinishDialogFragment)
  }
}
