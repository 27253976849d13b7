// Stand-in for Google Mobile Ads' MobileAds: the SDK entry point. The stand-ins need no start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}

    public static String getVersionString() { return "stand-in"; }
}
