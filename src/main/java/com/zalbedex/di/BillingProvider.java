package com.zalbedex.di;

import android.app.Application;

import app.analytics.AnalyticsTracker;

public final class BillingProvider implements sd.a_2 {
  public static AnalyticsTracker provideBilling(Application app) {
    // Despite the method name, this returns the AnalyticsTracker built by
    // createAnalyticsEventsManager.
    return jd.b_2.d(AppModule.INSTANCE.createAnalyticsEventsManager(app));
  }
}
