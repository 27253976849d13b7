// Stand-in for Google Mobile Ads' AppOpenAd: loads, shows once as a full-screen "Ad" and closes.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class AppOpenAd extends FullScreenAdStandIn {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        deliver(adUnitId, callback, new AppOpenAd(adUnitId));
    }

    public void show(Activity activity) { present(activity, null); }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
