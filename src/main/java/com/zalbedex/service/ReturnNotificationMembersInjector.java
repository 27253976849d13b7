/*
 * Static setters writing ReturnNotificationService fields directly: injectMessenger sets
 * analyticsEventsManager and injectNotifier sets utilsManager, so both fields must be reachable
 * from this package.
 */
package com.zalbedex.service;

import app.managers.AnalyticsEvents;
import app.managers.SystemUtils;

public final class ReturnNotificationMembersInjector {
  public static void injectMessenger(ReturnNotificationService service, AnalyticsEvents analyticsTracker) {
    service.analyticsEventsManager = analyticsTracker;
  }

  public static void injectNotifier(ReturnNotificationService service, SystemUtils deviceHelper) {
    service.utilsManager = deviceHelper;
  }
}
