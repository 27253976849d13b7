package app.ui.settings;

import inject.InjectionFactory;
import keys.ViewModelKeys;

/**
 * StatisticsFragmentViewModel의 키를 제공합니다.
 */
public final class StatisticsViewModelKey implements InjectionFactory {
  public static String provideKey() {
    // The key depends on the class name string, so renaming the view model class changes its key.
    return ViewModelKeys.forClassName(StatisticsViewModelName.getClassName());
  }
}
