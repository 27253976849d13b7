/*
 * Injects a SoundManager into a SettingsFragment by assigning its field directly after
 * construction.
 */
package app.ui.settings;

import app.managers.SoundManager;

import com.zalbedex.ui.settings.SettingsFragment;

public final class SettingsFragmentMembers {

  public static void injectDependency(SettingsFragment instance, SoundManager soundManager){
    instance.soundManager = soundManager;
  }
}
