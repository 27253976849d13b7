package luckywheel;

import app.managers.AnalyticsEvents;
import app.managers.DataSyncManager;

import com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel;

public final class LuckyWheelFragmentViewModelFactory {
  /**
   * Builds a new view model on every call; its SoundManager is set afterwards by
   * LuckyWheelViewModelInjector.
   */
  public static LuckyWheelFragmentViewModel createViewModel(DataSyncManager dataSyncManager,
      AnalyticsEvents analyticsEventsManager) {
    return new LuckyWheelFragmentViewModel(dataSyncManager, analyticsEventsManager);
  }
}
