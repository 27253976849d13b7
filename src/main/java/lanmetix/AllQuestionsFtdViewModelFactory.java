/*
 * Static factory that builds a new AllQuestionsFtdFragmentViewModel on each call. It passes the
 * database, sync manager, sound manager and saved-state handle to the constructor in that order.
 */
package lanmetix;

import androidx.lifecycle.SavedStateHandle;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel;

import app.managers.DataSyncManager;
import app.managers.SoundManager;

public final class AllQuestionsFtdViewModelFactory {
  public static AllQuestionsFtdFragmentViewModel createViewModel(KingimDatabase database,
      DataSyncManager dataManager, SoundManager soundManager, SavedStateHandle handle) {
    return new AllQuestionsFtdFragmentViewModel(database, dataManager, soundManager, handle);
  }
}
