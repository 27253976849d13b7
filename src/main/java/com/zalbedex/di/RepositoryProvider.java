package com.zalbedex.di;

import app.analytics.AnalyticsTracker;
import app.analytics.DataStoreManager;
import app.analytics.DataSyncManager;
import app.analytics.DeviceHelper;
import managers.RemoteConfigManager;

public final class RepositoryProvider implements sd.a_2 {
  public static DataSyncManager provideRepository(DataStoreManager dispatcher,
      AnalyticsTracker messenger, RemoteConfigManager config, DeviceHelper notifier) {
    // Returns the DataSyncManager from createDataSyncManager. The four arguments are forwarded in
    // declared order, whatever their parameter names suggest.
    return jd.b_2.d(AppModule.INSTANCE.createDataSyncManager(dispatcher, messenger, config, notifier));
  }
}
