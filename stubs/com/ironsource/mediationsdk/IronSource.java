// Stand-in for ironSource's IronSource entry point: banners load on the main thread's next turn and
// show a placeholder; the activity lifecycle calls have nothing to do here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.destroyed) {
                banner.failed(new IronSourceError(IronSourceError.ERROR_CODE_DESTROYED, "The banner has been destroyed"));
                return;
            }
            banner.fill();
            if (banner.getBannerListener() != null) banner.getBannerListener().onBannerAdLoaded();
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.removeAllViews();
    }
}
