/*
 * The fragment component implements this interface, and the base class casts generatedComponent()
 * to it.
 */
package app.levels.injection;

import com.zalbedex.ui.levels.LevelMcFinishDialogFragment;

/** Injector for com.zalbedex.ui.levels.LevelMcFinishDialogFragment */
public interface LevelMcFinishDialogFragmentInjector {
    void injectLevelMcFinishDialogFragment(LevelMcFinishDialogFragment injectedInstance);
}
