/*
 * Returns the KingimDatabase made by AppModule.INSTANCE.provideDatabase for the given application.
 */
package com.zalbedex.di;

import android.app.Application;

import com.zalbedex.db.KingimDatabase;

public final class DatabaseProvider implements sd.a_2 {
  public static KingimDatabase provideDatabase(Application app) {
    return jd.b_2.d(AppModule.INSTANCE.provideDatabase(app));
  }
}
