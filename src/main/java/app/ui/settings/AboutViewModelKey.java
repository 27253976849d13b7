package app.ui.settings;

import inject.InjectionFactory;
import keys.ViewModelKeys;

/**
 * AboutFragmentViewModel의 키를 제공합니다.
 */
public final class AboutViewModelKey implements InjectionFactory {
  public static String provideKey() {
    // The key depends on the class name string, so renaming the view model class changes the key.
    return ViewModelKeys.forClassName(AboutViewModelName.getClassName());
  }
}
