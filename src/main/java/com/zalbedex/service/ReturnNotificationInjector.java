/*
 * Injection entry point that ReturnNotificationServiceBase.injectService calls once.
 */
package com.zalbedex.service;

public interface ReturnNotificationInjector {
  void inject(ReturnNotificationService return_);
}
