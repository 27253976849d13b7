/*
 * Static setters run during injection. Each assigns one dependency directly to a field of the
 * retry dialog fragment, so those fields must be visible here.
 */
package app.levels.injection;

import app.managers.PurchaseManager;

import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.ui.levels.LevelMcRetryDialogFragment;

/** Sets the injected dependencies on a LevelMcRetryDialogFragment. */
public final class LevelMcRetryDialogFragmentInjectors {
    public static void injectAdsManager(LevelMcRetryDialogFragment injectedInstance, AdsManager adsManager) {
        injectedInstance.adsManager = adsManager;
    }

    /**
     * The settings parameter is stored in the purchaseManager field.
     */
    public static void injectSettings(LevelMcRetryDialogFragment injectedInstance, PurchaseManager settings) {
        injectedInstance.purchaseManager = settings;
    }
}
