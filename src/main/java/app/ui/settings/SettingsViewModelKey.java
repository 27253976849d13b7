package app.ui.settings;

import inject.InjectionFactory;
import keys.ViewModelKeys;

/**
 * SettingsFragmentViewModel의 키를 제공합니다.
 */
public final class SettingsViewModelKey implements InjectionFactory {
  public static String provideKey() {
    // The key depends on the class name string, so renaming the view model class changes the key.
    return ViewModelKeys.forClassName(SettingsViewModelName.getClassName());
  }
}
