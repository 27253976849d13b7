/*
 * Returns the ApiService that AppModule.INSTANCE.provideKingimApi builds from an a0_2 value and
 * the DataSyncManager.
 */
package com.zalbedex.di;

import app.managers.DataSyncManager;

import network.ApiService;

import we.a0_2;

public final class RemoteRepositoryProvider implements sd.a_2 {
  public static ApiService provideRemoteRepository(a0_2 service, DataSyncManager dataSyncManager) {
    return jd.b_2.d(AppModule.INSTANCE.provideKingimApi(service, dataSyncManager));
  }
}
