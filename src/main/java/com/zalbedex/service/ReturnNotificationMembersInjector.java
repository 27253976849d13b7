package com.zalbedex.service;

import app.analytics.AnalyticsTracker;
import app.analytics.DeviceHelper;

/**
 * Both methods write service fields directly, so those fields must stay non-private and in this
 * package.
 */
public final class ReturnNotificationMembersInjector {
  public static void injectMessenger(ReturnNotificationService service, AnalyticsTracker analyticsTracker) {
    service.analyticsTracker = analyticsTracker;
  }

  public static void injectNotifier(ReturnNotificationService service, DeviceHelper deviceHelper) {
    service.deviceHelper = deviceHelper;
  }
}
