/*
 * Sets the fragment's soundManager field directly, replacing any value it already held.
 */
package app.dialog;

import com.zalbedex.ui.dialogs.AlertDialogFragment;

import app.managers.SoundManager;

public final class AlertDialogFragmentInjector {
  public static void setInjector(AlertDialogFragment instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
