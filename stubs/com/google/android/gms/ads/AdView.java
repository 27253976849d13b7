// Stand-in for Google Mobile Ads' AdView: a banner that, once loaded, shows a plain placeholder with
// the word "Ad". It loads on the main thread's next turn and fails without an ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            AdListener listener = adListener == null ? new AdListener() {} : adListener;
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: ad unit id or size missing", "com.google.android.gms.ads"));
                return;
            }
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setOnClickListener(v -> listener.onAdClicked());
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
            responseInfo = new ResponseInfo(AdView.class.getName());
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
