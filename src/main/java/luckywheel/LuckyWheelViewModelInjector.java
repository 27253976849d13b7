/*
 * Sets the view model's soundManager field after construction, because
 * LuckyWheelFragmentViewModelFactory never passes one.
 */
package luckywheel;

import app.managers.SoundManager;

import com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel;

public final class LuckyWheelViewModelInjector {
  public static void setSoundManager(LuckyWheelFragmentViewModel instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }
}
