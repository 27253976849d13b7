/*
 * Builds the a0_2 value that RemoteRepositoryProvider consumes, via
 * AppModule.INSTANCE.createHttpClient with the logging and time-header values.
 */
package com.zalbedex.di;

import network.TimeHeaderInterceptor;

import we.a0_2;

public final class ServiceApiProvider implements sd.a_2 {
  public static a0_2 provideServiceApi(if_.a_2 logging, TimeHeaderInterceptor res) {
    return jd.b_2.d(AppModule.INSTANCE.createHttpClient(logging, res));
  }
}
