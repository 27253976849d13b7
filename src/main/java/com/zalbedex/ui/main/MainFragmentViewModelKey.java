package com.zalbedex.ui.main;

public final class MainFragmentViewModelKey implements sd.a_2 {
  public static String viewModelKey() {
    // Returns the name from MainFragmentViewModelName, passed through jd.b_2.d.
    return jd.b_2.d(
      MainFragmentViewModelName.viewModelClassName());
  }
}
