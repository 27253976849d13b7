/*
 * Stores the given SoundManager directly in the layout's soundManager field.
 */
package com.zalbedex.customViews.blocksKeyboard;

import app.managers.SoundManager;

public final class BlocksKeyboardLayoutInjectHelper {

    public static void injectDependency(BlocksKeyboardLayout layout, SoundManager soundManager) {
        layout.soundManager = soundManager;
    }
}
