/*
 * Sets CustomHeaderView's soundManager field directly, from outside the view's own code.
 */
package com.zalbedex.customViews;

import app.managers.SoundManager;

public final class CustomHeaderViewInjector {
  public static void setSoundManager(CustomHeaderView instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
