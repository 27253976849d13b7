/*
 * Builds the settings screen's NavDirections; the constructor is private, so the companion is the
 * only way in. toStatistics and toAbout carry no arguments.
 */
package core

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalbedex.dataClasses.LanguageArgs
import com.zalbedex.whatisit.R

/** The settings screen's actions in nav_main (nested graph nav_settings). */
class SettingsFragmentDirections private constructor() {
  companion object {
    fun toStatistics(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_statisticsFragment)

    fun toAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment)

    fun toLanguage(languageArgs: LanguageArgs): NavDirections = ActionToLanguage(languageArgs)
  }

  private data class ActionToLanguage(private val languageArgs: LanguageArgs) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_languageFragment

    /**
     * Builds a new Bundle on each read, holding languageArgs as a Parcelable under the key
     * "languageArgs".
     */
    override val arguments: Bundle
      get() = Bundle().apply { putParcelable("languageArgs", languageArgs) }
  }
}
