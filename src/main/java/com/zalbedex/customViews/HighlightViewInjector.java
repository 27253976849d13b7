/*
 * Sets the sound and data-sync managers of a HighlightView, each static setter writing one of its
 * fields directly.
 */
package com.zalbedex.customViews;

import app.managers.SoundManager;
import app.managers.DataSyncManager;

public final class HighlightViewInjector {
  public static void setSoundManager(HighlightView instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }

  public static void setDataSyncManager(HighlightView instance, DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }
}
