package com.zalbedex.ui.main;

public final class MainActivityViewModelKey implements sd.a_2 {
  public static String viewModelKey() {
    // Returns the name from MainActivityViewModelName, passed through jd.b_2.d.
    return jd.b_2.d(
      MainActivityViewModelName.viewModelClassName());
  }
}
