package base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.whatisit.R

/** The language chooser's way on at the first start: on to the splash. */
class NavigationDirections private constructor() {
  companion object {
    fun toNext(): NavDirections = ActionOnlyNavDirections(R.id.action_languageFragment_to_splashFragment)
  }
}
