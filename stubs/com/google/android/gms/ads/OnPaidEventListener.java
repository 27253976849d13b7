// Stand-in for Google Mobile Ads' OnPaidEventListener. The stand-ins earn nothing, so they never call it.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
