/*
 * Sets the SoundManager of a SolvedBtnsLayout by writing its field directly.
 */
package com.zalbedex.customViews;

import app.managers.SoundManager;

public final class SolvedBtnsLayoutInjector {
  public static void setSoundManager(SolvedBtnsLayout instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
