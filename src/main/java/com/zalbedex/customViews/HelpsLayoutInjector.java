/*
 * Sets the DataSyncManager of a HelpsLayout by writing its field directly.
 */
package com.zalbedex.customViews;

import app.managers.DataSyncManager;

public final class HelpsLayoutInjector {
  public static void setDataSyncManager(HelpsLayout instance, DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }
}
