/*
 * Returns the StatisticsFragmentViewModel class name as a key, throwing if that name is null.
 */
package app.ui.settings;

import dagger.internal.Preconditions;

/**
 * StatisticsFragmentViewModel의 키를 제공합니다.
 */
public final class StatisticsViewModelKey {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(StatisticsViewModelName.getClassName());
  }
}
