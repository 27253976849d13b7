/*
 * Declares the read-only view of a game record: names, description, categories, image links,
 * capability flags and an achievement count. Being Parcelable, it can be written to a Parcel and
 * passed to other components. Freezable lets a caller take a stable copy of an instance whose data
 * comes from a buffer.
 */
package games.data;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.data.Freezable;

public interface Game extends Parcelable, Freezable<Game> {

    @RecentlyNonNull
    String getDeveloperName();

    boolean isInstalled();

    @RecentlyNonNull
    String getCategory();

    @RecentlyNonNull
    Uri getHiResImageUri();

    @RecentlyNonNull
    String getApplicationName();

    @RecentlyNonNull
    Uri getIconImageUri();

    boolean isRealtimeEnabled();

    @RecentlyNonNull
    String getExternalGameId();

    @RecentlyNonNull
    String getDescription();

    /**
     * String forms of the image links, each paired with a Uri getter of the same name stem, such
     * as getHiResImageUri for getHiResImageUrl.
     */
    @Deprecated
    @KeepName
    @RecentlyNonNull
    String getFeaturedImageUrl();

    @Deprecated
    @KeepName
    @RecentlyNonNull
    String getHiResImageUrl();

    @Deprecated
    @KeepName
    @RecentlyNonNull
    String getIconImageUrl();

    @RecentlyNonNull
    String getPrimaryCategory();

    @RecentlyNonNull
    Uri getFeaturedImageUri();

    @RecentlyNonNull
    String getSecondaryCategory();

    int getPlatformType();

    int getAchievementTotalCount();

    boolean areSnapshotsEnabled();

    boolean isIdentityAvailable();

    boolean isMultiplayerEnabled();

    boolean isSocialEnabled();

    @RecentlyNonNull
    String getThemeColor();

    @Deprecated
    boolean isSaveEnabled();

    @Deprecated
    boolean isPlayableOnTv();
}
