package com.zalbedex.ui.main;

public final class MainSharedViewModelKey implements sd.a_2 {
  public static String viewModelKey() {
    // Returns the name from MainSharedViewModelName, passed through jd.b_2.d.
    return jd.b_2.d(
      MainSharedViewModelName.viewModelClassName());
  }
}
