/*
 * Holds one ad banner bound from JSON through Gson's SerializedName keys: an image URL, a list of
 * supported app ids, and an android block with a redirect URL, package name and show flag.
 * MGamesData keeps a list of these; getters return the stored values unchanged, with no null
 * substitution.
 */
package com.zalbedex.network.model.server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MAdBanner
{
    public class Android
    {
        @SerializedName("redirectUrl")
        private String redirectUrl = "";

        @SerializedName("packageName")
        private String packageName = "";

        @SerializedName("show")
        private boolean show = false;

        public String getPackageName()
        {
            return packageName;
        }

        public String getRedirectUrl()
        {
            return redirectUrl;
        }

        public boolean isShow()
        {
            return show;
        }
    }

    /**
     * Has no initializer, so it stays null when the JSON lacks an android key, and getAndroid then
     * returns null.
     */
    @SerializedName("android")
    private Android android;

    @SerializedName("supportedAppsIds")
    private List<String> supportedAppsIds = new ArrayList<>();

    @SerializedName("imageUrl")
    private String imageUrl = "";

    public Android getAndroid()
    {
        return android;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public List<String> getSupportedAppsIds()
    {
        return supportedAppsIds;
    }
}
