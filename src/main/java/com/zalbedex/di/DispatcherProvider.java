/*
 * Returns a DataStoreManager, built for the application by
 * AppModule.INSTANCE.createDataStoreManager.
 */
package com.zalbedex.di;

import android.app.Application;

import app.managers.DataStoreManager;

public final class DispatcherProvider implements sd.a_2 {
  public static DataStoreManager provideDispatcher(Application app) {
    return jd.b_2.d(AppModule.INSTANCE.createDataStoreManager(app));
  }
}
