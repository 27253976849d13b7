/*
 * Returns the TimeHeaderInterceptor from AppModule.INSTANCE.createTimeHeaderInterceptor.
 */
package com.zalbedex.di;

import network.TimeHeaderInterceptor;

public final class ResourceProvider implements sd.a_2 {
  public static TimeHeaderInterceptor provideResource() {
    return jd.b_2.d(AppModule.INSTANCE.createTimeHeaderInterceptor());
  }
}
