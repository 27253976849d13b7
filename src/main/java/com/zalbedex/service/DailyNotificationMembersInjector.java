/*
 * Static setters that write dependencies straight into DailyNotificationService fields, so those
 * fields cannot be private. Each method sets one field, and the method names differ from the field
 * names: injectMessenger sets analyticsEventsManager, injectEventBus dataSyncManager,
 * injectDatabase kingimDb, injectNotifier utilsManager.
 */
package com.zalbedex.service;

import com.zalbedex.db.KingimDatabase;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;

public final class DailyNotificationMembersInjector {
  public static void injectMessenger(DailyNotificationService service, AnalyticsEvents analyticsTracker) {
    service.analyticsEventsManager = analyticsTracker;
  }

  public static void injectEventBus(DailyNotificationService service, DataSyncManager dataSyncManager) {
    service.dataSyncManager = dataSyncManager;
  }

  public static void injectDatabase(DailyNotificationService service, KingimDatabase database) {
    service.kingimDb = database;
  }

  public static void injectNotifier(DailyNotificationService service, SystemUtils deviceHelper) {
    service.utilsManager = deviceHelper;
  }
}
