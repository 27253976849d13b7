/*
 * Sets the DataSyncManager of a QuestionImageLayout by writing its field directly, without a
 * setter.
 */
package com.zalbedex.customViews;

import app.managers.DataSyncManager;

public final class QuestionImageLayoutInjector {
  public static void setDataSyncManager(QuestionImageLayout instance, DataSyncManager dataSyncManager) {
    instance.dataSyncManager = dataSyncManager;
  }
}
