/*
 * Returns the l0_2 value from AppModule.INSTANCE.provideApplicationScope.
 */
package com.zalbedex.di;

import pe.l0_2;

public final class LocalizationProvider implements sd.a_2 {
  public static l0_2 provideLocalization() {
    return jd.b_2.d(AppModule.INSTANCE.provideApplicationScope());
  }
}
