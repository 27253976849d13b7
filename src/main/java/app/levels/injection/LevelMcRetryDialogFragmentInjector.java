/*
 * Implemented by the fragment component and reached through generatedComponent() in the base
 * class.
 */
package app.levels.injection;

import com.zalbedex.ui.levels.LevelMcRetryDialogFragment;

/** Injector for com.zalbedex.ui.levels.LevelMcRetryDialogFragment */
public interface LevelMcRetryDialogFragmentInjector {
    void injectLevelMcRetryDialogFragment(LevelMcRetryDialogFragment injectedInstance);
}
