// Part of the Google Mobile Ads stand-in (no class of the SDK): what InterstitialAd, RewardedAd and
// AppOpenAd share. A loaded ad shows once, as a full-screen dialog with the word "Ad"; a tap closes it.
// Events run in the SDK's order: showed, impression, (reward), dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAdStandIn {
    protected final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) { this.adUnitId = adUnitId; }

    /** Loads on the main thread's next turn; an empty ad unit id fails as an invalid request. */
    protected static <T> void deliver(String adUnitId, AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(getClass().getName()); }

    /** Shows the ad; onClosing runs when the user closes it, before the dismissed event. */
    protected void present(Activity activity, Runnable onClosing) {
        FullScreenContentCallback callback = fullScreenContentCallback == null ? new FullScreenContentCallback() {} : fullScreenContentCallback;
        if (shown || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 2,
                    shown ? "The ad has already been shown" : "The activity is finishing", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, dialog));
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        });
        dialog.setOnDismissListener(d -> {
            if (onClosing != null) onClosing.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }

    private static TextView placeholder(Context context, Dialog dialog) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(48);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> dialog.dismiss());
        return view;
    }
}
