/*
 * Returns the if_.a_2 value from AppModule.INSTANCE.createLoggingInterceptor.
 */
package com.zalbedex.di;

public final class PreferencesProvider implements sd.a_2 {
  public static if_.a_2 providePreferences() {
    return jd.b_2.d(AppModule.INSTANCE.createLoggingInterceptor());
  }
}
