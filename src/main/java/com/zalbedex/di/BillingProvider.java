package com.zalbedex.di;

import android.app.Application;

import app.managers.AnalyticsEvents;

public final class BillingProvider implements sd.a_2 {
  public static AnalyticsEvents provideBilling(Application app) {
    // Despite the method name, this returns the AnalyticsEvents built by
    // createAnalyticsEventsManager.
    return jd.b_2.d(AppModule.INSTANCE.createAnalyticsEventsManager(app));
  }
}
