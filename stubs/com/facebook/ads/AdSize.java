// Stand-in for the Facebook Audience Network's AdSize: a banner height in dp, as wide as its parent.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) { this.height = height; }

    public int getHeight() { return height; }
}
