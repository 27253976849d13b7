package com.zalbedex.di;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.DeviceHelper;

public final class AnalyticsProvider implements sd.a_2 {
  public static DeviceHelper provideAnalytics(Application app, AnalyticsTracker messenger) {
    // Despite the method name, this returns the DeviceHelper built by createUtilsManager.
    return jd.b_2.d(AppModule.INSTANCE.createUtilsManager(app, messenger));
  }
}
