/*
 * Rebuilds the arguments of the multiple-choice question screen from a Bundle. As in
 * QuestionFragmentArgs, "questionArgs" is required and must be non-null, while
 * "shouldShowInterstitial" is optional. These keys match the ones written by
 * QuestionMcFragmentDirections.actionSelf.
 */
package question.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalbedex.dataClasses.QuestionArgs
import java.io.Serializable

data class QuestionMcFragmentArgs(
  val questionArgs: QuestionArgs,
  val shouldShowInterstitial: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionMcFragmentArgs {
      bundle.classLoader = QuestionMcFragmentArgs::class.java.classLoader
      val __questionArgs : QuestionArgs?
      if (bundle.containsKey("questionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          __questionArgs = bundle.get("questionArgs") as QuestionArgs?
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__questionArgs == null) {
          throw IllegalArgumentException("Argument \"questionArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionArgs\" is missing and does not have an android:defaultValue")
      }
      val __shouldShowInterstitial : Boolean
      // An absent key yields false, the same default that actionSelf uses. For example, a bundle
      // holding only "questionArgs" gives shouldShowInterstitial = false, while a stored true is
      // read back as true.
      if (bundle.containsKey("shouldShowInterstitial")) {
        __shouldShowInterstitial = bundle.getBoolean("shouldShowInterstitial")
      } else {
        __shouldShowInterstitial = false
      }
      return QuestionMcFragmentArgs(__questionArgs, __shouldShowInterstitial)
    }
  }
}
