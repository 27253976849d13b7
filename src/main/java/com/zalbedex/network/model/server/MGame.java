/*
 * Holds one game entry bound from JSON through Gson's SerializedName keys: a reward amount, two id
 * lists, an image, a list of per-language titles and an android block with a package name and
 * availability flag. MGamesData stores these in a map. Only the MTitle getters replace null with
 * an empty string; the other getters return fields exactly as stored.
 */
package com.zalbedex.network.model.server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MGame
{
    /**
     * One localized title entry; lang and country together tell which locale the title and image
     * belong to.
     */
    public class MTitle
    {
        @SerializedName("lang")
        private String lang = "";

        @SerializedName("country")
        private String country = "";

        @SerializedName("title")
        private String title = "";

        @SerializedName("image")
        private String image = "";

        /**
         * Each MTitle getter maps a null field to "", so callers always get a non-null string even
         * if deserialization wrote null over the initializer.
         */
        public String getCountry()
        {
            return country == null ? "" : country;
        }

        public String getImage()
        {
            return image == null ? "" : image;
        }

        public String getLang()
        {
            return lang == null ? "" : lang;
        }

        public String getTitle()
        {
            return title == null ? "" : title;
        }
    }

    public class MAndroid
    {
        @SerializedName("package")
        private String packageName = "";

        /**
         * Starts true, so a game is treated as available unless the JSON sets available to false.
         */
        @SerializedName("available")
        private boolean available = true;

        public String getPackageName()
        {
            return packageName;
        }

        public boolean isAvailable()
        {
            return available;
        }
    }

    @SerializedName("supportedInGamesIds")
    private List<String> supportedInGamesIds = new ArrayList<>();

    @SerializedName("supportedGamesIds")
    private List<String> supportedGamesIds = new ArrayList<>();
    
    /**
     * Starts at 500; a rewardAmount value in the JSON overwrites it.
     */
    @SerializedName("rewardAmount")
    private int rewardAmount = 500;

    /**
     * Starts as a fresh MAndroid, with an empty package name and available true, and is replaced
     * when the JSON carries an android object.
     */
    @SerializedName("android")
    private MAndroid android = new MAndroid();

    @SerializedName("titles")
    private List<MTitle> titleList = new ArrayList<>();

    @SerializedName("image")
    private String image ="";

    public MAndroid getAndroid()
    {
        return android;
    }

    /**
     * Unlike the MTitle getters, this returns image as stored, without mapping null to "".
     */
    public String getImage()
    {
        return image;
    }

    public int getRewardAmount()
    {
        return rewardAmount;
    }

    public List<String> getSupportedGamesIds()
    {
        return supportedGamesIds;
    }

    public List<String> getSupportedInGamesIds()
    {
        return supportedInGamesIds;
    }

    public List<MTitle> getTitleList()
    {
        return titleList;
    }
}
