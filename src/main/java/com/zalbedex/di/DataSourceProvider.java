/*
 * Returns an ImagesManager built by AppModule.INSTANCE.createDataRepository from the application,
 * the l0_2 scope, the KingimDatabase, SystemUtils, AnalyticsEvents and DataSyncManager, passed
 * through jd.b_2.d before it is handed back.
 */
package com.zalbedex.di;

import android.app.Application;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;
import app.managers.ImagesManager;

import com.zalbedex.db.KingimDatabase;

import pe.l0_2;

public final class DataSourceProvider implements sd.a_2 {
  public static ImagesManager provideDataSource(Application app, l0_2 scope,
      KingimDatabase database, SystemUtils utilsManager, AnalyticsEvents eventsManager,
      DataSyncManager dataSyncManager) {
    return jd.b_2.d(AppModule.INSTANCE.createDataRepository(app, scope, database, utilsManager, eventsManager, dataSyncManager));
  }
}
