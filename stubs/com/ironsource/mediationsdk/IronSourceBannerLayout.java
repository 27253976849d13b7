// Stand-in for ironSource's IronSourceBannerLayout: the banner view; loaded, it shows a plain
// placeholder with the word "Ad".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener bannerListener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) { bannerListener = listener; }

    public BannerListener getBannerListener() { return bannerListener; }

    void fill() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(v -> { if (bannerListener != null) bannerListener.onBannerAdClicked(); });
        int height = Math.round(size.getHeight() * getResources().getDisplayMetrics().density);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    void failed(IronSourceError error) {
        if (bannerListener != null) bannerListener.onBannerAdLoadFailed(error);
    }
}
