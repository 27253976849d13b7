/*
 * Injection entry point that MainFragmentBase.injectFragment calls once.
 */
package com.zalbedex.ui.main;

public interface MainFragmentInjector {
  void inject(MainFragment main);
}
