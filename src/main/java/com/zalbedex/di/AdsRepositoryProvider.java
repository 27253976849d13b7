/*
 * Returns a PurchaseManager, not an ads repository, built by AppModule.INSTANCE.createGameManager
 * from the application, the l0_2 scope, the analytics, sound, data-sync and ads managers, the
 * KingimDatabase and SystemUtils. The arguments are passed in the same order they are declared,
 * and the result goes through jd.b_2.d.
 */
package com.zalbedex.di;

import android.app.Application;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;
import app.managers.PurchaseManager;
import app.managers.SoundManager;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.managers.adsManager.AdsManager;

import pe.l0_2;

public final class AdsRepositoryProvider implements sd.a_2 {
  public static PurchaseManager provideAdsRepository(Application app, l0_2 scope,
      AnalyticsEvents analyticsEventsManager, SoundManager soundManager,
      DataSyncManager dataSyncManager, AdsManager adsManager, KingimDatabase database,
      SystemUtils utilsManager) {
    return jd.b_2.d(AppModule.INSTANCE.createGameManager(app, scope, analyticsEventsManager, soundManager, dataSyncManager, adsManager, database, utilsManager));
  }
}
