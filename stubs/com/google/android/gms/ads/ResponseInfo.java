// Stand-in for Google Mobile Ads' ResponseInfo: names the class that served the ad (here, the stand-in).
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }
}
