/*
 * Builds the AdsManager by passing the application, the l0_2 scope and the analytics, data-sync,
 * sound and SystemUtils managers to AppModule.INSTANCE.createAdsManager, then returns that result
 * through jd.b_2.d.
 */
package com.zalbedex.di;

import android.app.Application;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;
import app.managers.SoundManager;

import com.zalbedex.managers.adsManager.AdsManager;

import pe.l0_2;

public final class AdsManagerProvider implements sd.a_2 {
  public static AdsManager provideAdsManager(Application app, l0_2 scope,
      AnalyticsEvents analyticsEventsManager, DataSyncManager dataSyncManager,
      SoundManager soundManager, SystemUtils utilsManager) {
    return jd.b_2.d(AppModule.INSTANCE.createAdsManager(app, scope, analyticsEventsManager, dataSyncManager, soundManager, utilsManager));
  }
}
