/*
 * Returns a SoundManager, built by AppModule.INSTANCE.createSoundManager from the application, the
 * l0_2 scope and the DataSyncManager.
 */
package com.zalbedex.di;

import android.app.Application;

import app.managers.DataSyncManager;
import app.managers.SoundManager;

import pe.l0_2;

public final class ThemeProvider implements sd.a_2 {
  public static SoundManager provideTheme(Application app, l0_2 scope,
      DataSyncManager dataSyncManager) {
    return jd.b_2.d(AppModule.INSTANCE.createSoundManager(app, scope, dataSyncManager));
  }
}
