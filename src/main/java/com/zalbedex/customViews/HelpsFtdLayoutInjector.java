/*
 * Sets the DataSyncManager of a HelpsFtdLayout by writing its field directly.
 */
package com.zalbedex.customViews;

import app.managers.DataSyncManager;

public final class HelpsFtdLayoutInjector {
  public static void setDataSyncManager(HelpsFtdLayout instance, DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }
}
