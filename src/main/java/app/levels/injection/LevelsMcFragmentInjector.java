/*
 * Implemented by the fragment component, and invoked once from the base class.
 */
package app.levels.injection;

import com.zalbedex.ui.levels.LevelsMcFragment;

/** Injector for com.zalbedex.ui.levels.LevelsMcFragment */
public interface LevelsMcFragmentInjector {
    void injectLevelsMcFragment(LevelsMcFragment injectedInstance);
}
