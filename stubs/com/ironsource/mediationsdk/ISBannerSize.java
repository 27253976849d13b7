// Stand-in for ironSource's ISBannerSize: a banner's height in dp (SMART: 50 dp, as wide as its parent).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize(50);

    private final int height;

    public ISBannerSize(int height) { this.height = height; }

    public int getHeight() { return height; }
}
