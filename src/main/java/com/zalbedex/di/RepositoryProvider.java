/*
 * Returns the DataSyncManager that AppModule.INSTANCE.createDataSyncManager builds from the
 * DataStoreManager, AnalyticsEvents, RemoteConfigManager and SystemUtils, which
 * DispatcherProvider, BillingProvider, ConfigProvider and AnalyticsProvider return.
 */
package com.zalbedex.di;

import app.managers.AnalyticsEvents;
import app.managers.DataStoreManager;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;
import managers.RemoteConfigManager;

public final class RepositoryProvider implements sd.a_2 {
  public static DataSyncManager provideRepository(DataStoreManager dispatcher,
      AnalyticsEvents messenger, RemoteConfigManager config, SystemUtils notifier) {
    return jd.b_2.d(AppModule.INSTANCE.createDataSyncManager(dispatcher, messenger, config, notifier));
  }
}
