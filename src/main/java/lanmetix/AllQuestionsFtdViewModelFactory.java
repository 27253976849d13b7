package lanmetix;

import androidx.lifecycle.j0_2;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel;

import app.managers.DataSyncManager;
import managers.SoundManager;
import provision.ProvisionFactory;

public final class AllQuestionsFtdViewModelFactory implements ProvisionFactory {
  /**
   * Builds a new view model on every call. Arguments are passed to the constructor unchanged and
   * in the same order.
   */
  public static AllQuestionsFtdFragmentViewModel createViewModel(KingimDatabase database,
      DataSyncManager dataManager, SoundManager soundManager, j0_2 handle) {
    return new AllQuestionsFtdFragmentViewModel(database, dataManager, soundManager, handle);
  }
}
