package app.di;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.PurchaseManager;
import app.managers.RemoteConfigManager;
import app.managers.SoundManager;

import com.zalbedex.app.MyApplication;

import rf.k0_2;

public final class ApplicationFieldInjector {

  public static void setAnalyticsEvents(MyApplication target, AnalyticsEvents analyticsEvents) {
    target.analyticsEvents = analyticsEvents;
  }

  public static void setCoroutineScope(MyApplication target, k0_2 coroutineScope) {
    target.coroutineScope = coroutineScope;
  }

  public static void setDataSyncManager(MyApplication target, DataSyncManager dataSyncManager) {
    target.dataSyncManager = dataSyncManager;
  }

  public static void setPurchaseManager(MyApplication target, PurchaseManager purchaseManager) {
    target.purchaseManager = purchaseManager;
  }

  public static void setRemoteConfigManager(MyApplication target, RemoteConfigManager remoteConfigManager) {
    target.remoteConfigManager = remoteConfigManager;
  }

  public static void setSoundManager(MyApplication target, SoundManager soundManager) {
    target.soundManager = soundManager;
  }
}
