/*
 * Turns the Bundle handed to the question screen back into a typed QuestionFragmentArgs through
 * fromBundle. It accepts only a bundle that holds a non-null QuestionArgs under "questionArgs",
 * and throws IllegalArgumentException when that key is absent or its value is null.
 */
package question.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalbedex.dataClasses.QuestionArgs
import java.io.Serializable

data class QuestionFragmentArgs(
  val questionArgs: QuestionArgs
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      // The bundle's class loader is set to the app's own so that a parcelled QuestionArgs can be
      // rebuilt; without it, unmarshalling may fail to find the class.
      bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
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
      return QuestionFragmentArgs(__questionArgs)
    }
  }
}
