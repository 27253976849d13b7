package com.zalbedex.di;

import android.app.Application;

import app.managers.AnalyticsEvents;
import app.managers.SystemUtils;

public final class AnalyticsProvider implements sd.a_2 {
  public static SystemUtils provideAnalytics(Application app, AnalyticsEvents messenger) {
    // Despite the method name, this returns the SystemUtils built by createUtilsManager.
    return jd.b_2.d(AppModule.INSTANCE.createUtilsManager(app, messenger));
  }
}
