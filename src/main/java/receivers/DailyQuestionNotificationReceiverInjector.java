/*
 * Fills the five dependencies of a DailyQuestionNotificationReceiver by assigning its fields from
 * outside, one setter each. No setter reads another's field, so they may run in any order. A field
 * stays unset until its own setter has run.
 */
package receivers;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.receiver.DailyQuestionNotificationReceiver;

import kotlinx.coroutines.CoroutineScope;

public final class DailyQuestionNotificationReceiverInjector {
  public static void setDatabase(DailyQuestionNotificationReceiver instance, KingimDatabase database) {
    instance.database = database;
  }

  public static void setDataSyncManager(DailyQuestionNotificationReceiver instance,
      DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }

  /**
   * The parameter is a plain CoroutineScope, not the AppScope that CoroutineScopeModule provides.
   */
  public static void setApplicationScope(DailyQuestionNotificationReceiver instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void setUtilsManager(DailyQuestionNotificationReceiver instance, SystemUtils utilsManager) {
    instance.utilsManager = utilsManager;
  }

  public static void setAnalyticsEventsManager(DailyQuestionNotificationReceiver instance,
      AnalyticsEvents analyticsEventsManager) {
    instance.analyticsEventsManager = analyticsEventsManager;
  }
}
