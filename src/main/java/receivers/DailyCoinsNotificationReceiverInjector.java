/*
 * Sets the receiver's analyticsEventsManager field from outside, after the receiver has been made;
 * until then the field holds nothing.
 */
package receivers;

import app.managers.AnalyticsEvents;

import com.zalbedex.receiver.DailyCoinsNotificationReceiver;

public final class DailyCoinsNotificationReceiverInjector {
  public static void setAnalyticsEventsManager(DailyCoinsNotificationReceiver instance,
      AnalyticsEvents analyticsEventsManager) {
    instance.analyticsEventsManager = analyticsEventsManager;
  }
}
