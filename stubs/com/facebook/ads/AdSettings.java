// Stand-in for the Facebook Audience Network's AdSettings: debug switches, with nothing to switch here.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void turnOnSDKDebugger(Context context) {}

    public static void setDebugBuild(boolean isDebugBuild) {}
}
