/*
 * Static setters that write ready-made manager objects and a coroutine scope straight into the
 * fields of a MyApplication instance, one field per method. Each setter only assigns, with no null
 * check, so a later call overwrites an earlier one. MyApplication sits in another package, so
 * every field written here must be public for these assignments to compile.
 */
package app.di;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.PurchaseManager;
import app.managers.RemoteConfigManager;
import app.managers.SoundManager;
import app.managers.SystemUtils;

import com.zalbedex.app.MyApplication;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationFieldInjector {

  public static void setAnalyticsEvents(MyApplication target, AnalyticsEvents analyticsEvents) {
    target.analyticsEventsManager = analyticsEvents;
  }

  public static void setApplicationScope(MyApplication target, CoroutineScope coroutineScope) {
    target.applicationScope = coroutineScope;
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

  public static void setUtilsManager(MyApplication target, SystemUtils utilsManager) {
    target.utilsManager = utilsManager;
  }
}
