// Stand-in for the Facebook Audience Network's AudienceNetworkAds: the SDK start, with nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {}
}
