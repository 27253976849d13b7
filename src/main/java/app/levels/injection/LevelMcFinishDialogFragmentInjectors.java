/*
 * Static setter run during injection. It assigns the AdsManager straight to the fragment's
 * adsManager field, so that field must be visible from this package.
 */
package app.levels.injection;

import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.ui.levels.LevelMcFinishDialogFragment;

/** Sets the injected dependencies on a LevelMcFinishDialogFragment. */
public final class LevelMcFinishDialogFragmentInjectors {
    public static void injectAdsManager(LevelMcFinishDialogFragment injectedInstance, AdsManager adsManager) {
        injectedInstance.adsManager = adsManager;
    }
}
