package app.ui.settings;

import app.managers.DataSyncManager;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.ui.settings.SettingsFragmentViewModel;

import inject.InjectionFactory;

/**
 * {@link SettingsFragmentViewModel}을 생성합니다.
 */
public final class SettingsViewModelProvider implements InjectionFactory {
  /**
   * Supplies only the constructor dependencies. analyticsTracker is set afterwards by
   * SettingsViewModelMembers.
   */
  public static SettingsFragmentViewModel createViewModel(DataSyncManager dataSyncManager, KingimDatabase database){
      return new SettingsFragmentViewModel(dataSyncManager, database);
  }
}
