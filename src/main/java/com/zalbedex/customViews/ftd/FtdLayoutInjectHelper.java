/*
 * Two static setters, each writing one dependency straight into the matching FtdLayout field.
 */
package com.zalbedex.customViews.ftd;

import app.managers.DataSyncManager;
import app.managers.SoundManager;

public final class FtdLayoutInjectHelper {

    /**
     * Writes to the dataSyncManager field even though the method is named injectPresenter.
     */
    public static void injectPresenter(FtdLayout layout, DataSyncManager dataSyncManager) {
        layout.dataSyncManager = dataSyncManager;
    }

    public static void injectDependency(FtdLayout layout, SoundManager soundManager) {
        layout.soundManager = soundManager;
    }
}
