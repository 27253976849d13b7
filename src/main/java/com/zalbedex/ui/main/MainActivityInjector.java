/*
 * Injection entry point that MainActivityBase.injectActivity calls once.
 */
package com.zalbedex.ui.main;

public interface MainActivityInjector {
  void inject(MainActivity main);
}
