package com.zalbedex.ui.main;

import dagger.internal.Preconditions;

public final class MainSharedViewModelKey {
  public static String viewModelKey() {
    // Returns the name from MainSharedViewModelName, checked non-null.
    return Preconditions.checkNotNullFromProvides(
      MainSharedViewModelName.viewModelClassName());
  }
}
