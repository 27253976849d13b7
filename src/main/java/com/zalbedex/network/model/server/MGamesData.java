/*
 * Top-level container for the game data: ourGames maps string keys to MGame entries, and adBanners
 * lists the MAdBanner entries.
 */
package com.zalbedex.network.model.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MGamesData
{
    /**
     * No initializer, so getOurGames returns null when the JSON has no ourGames key.
     */
    @SerializedName("ourGames")
    private HashMap<String, MGame> ourGames;
    @SerializedName("adBanners")
    private final List<MAdBanner> mAdBanners = new ArrayList<>();

    public HashMap<String, MGame> getOurGames()
    {
        return ourGames;
    }

    public List<MAdBanner> getmAdBanners()
    {
        return mAdBanners;
    }
}
