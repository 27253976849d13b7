/*
 * Returns the RemoteConfigManager that AppModule.INSTANCE.createRemoteConfigManager builds from
 * the l0_2 scope.
 */
package com.zalbedex.di;

import managers.RemoteConfigManager;

import pe.l0_2;

public final class ConfigProvider implements sd.a_2 {
  public static RemoteConfigManager provideConfig(l0_2 scope) {
    return jd.b_2.d(AppModule.INSTANCE.createRemoteConfigManager(scope));
  }
}
