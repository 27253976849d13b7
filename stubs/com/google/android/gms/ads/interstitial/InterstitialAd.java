// Stand-in for Google Mobile Ads' InterstitialAd: loads, shows once as a full-screen "Ad" and closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

public class InterstitialAd extends FullScreenAdStandIn {
    private InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, callback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) { present(activity, null); }
}
