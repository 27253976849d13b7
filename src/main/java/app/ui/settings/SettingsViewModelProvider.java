package app.ui.settings;

import android.app.Application;

import app.managers.DataSyncManager;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.ui.settings.SettingsFragmentViewModel;

/**
 * {@link SettingsFragmentViewModel}을 생성합니다.
 */
public final class SettingsViewModelProvider {
  /**
   * Supplies only the constructor dependencies. analyticsEventsManager is set afterwards by
   * SettingsViewModelMembers.
   */
  public static SettingsFragmentViewModel createViewModel(Application application, DataSyncManager dataSyncManager, KingimDatabase database){
      return new SettingsFragmentViewModel(application, dataSyncManager, database);
  }
}
