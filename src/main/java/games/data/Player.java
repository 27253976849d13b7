/*
 * Parcelable, freezable player record giving a maximum level and three optional strings, so
 * callers must handle null for each.
 */
package games.data;

import android.os.Parcelable;

import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.data.Freezable;

public interface Player extends Parcelable, Freezable<Player> {

    int getMaxLevel();

    @RecentlyNullable
    String getBannerUrl();

    @RecentlyNullable
    String getSubtitle();

    @RecentlyNullable
    String getProfileUrl();
}
