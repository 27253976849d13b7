/*
 * Injection entry point that DailyNotificationServiceBase.injectService calls once.
 */
package com.zalbedex.service;

public interface DailyNotificationInjector {
  void inject(DailyNotificationService daily);
}
