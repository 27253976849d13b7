package com.zalbedex.ui.main;

import dagger.internal.Preconditions;

public final class MainActivityViewModelKey {
  public static String viewModelKey() {
    // Returns the name from MainActivityViewModelName, checked non-null.
    return Preconditions.checkNotNullFromProvides(
      MainActivityViewModelName.viewModelClassName());
  }
}
