/*
 * Supplies the class name that MainFragmentViewModelKey checks non-null.
 */
package com.zalbedex.ui.main;

public final class MainFragmentViewModelName {
  public static String viewModelClassName() {
    return "com.zalbedex.ui.main.MainFragmentViewModel";
  }
}
