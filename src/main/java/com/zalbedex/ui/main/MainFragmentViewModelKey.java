package com.zalbedex.ui.main;

import dagger.internal.Preconditions;

public final class MainFragmentViewModelKey {
  public static String viewModelKey() {
    // Returns the name from MainFragmentViewModelName, checked non-null.
    return Preconditions.checkNotNullFromProvides(
      MainFragmentViewModelName.viewModelClassName());
  }
}
