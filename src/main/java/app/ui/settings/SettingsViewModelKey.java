/*
 * Returns the SettingsFragmentViewModel class name as a key, throwing if that name is null.
 */
package app.ui.settings;

import dagger.internal.Preconditions;

/**
 * SettingsFragmentViewModel의 키를 제공합니다.
 */
public final class SettingsViewModelKey {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getClassName());
  }
}
