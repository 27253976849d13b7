/*
 * Carries a player's level progress as one immutable, parcelable value: an XP total, a last
 * level-up timestamp and two level objects. The constructor checks its inputs, and writeToParcel
 * writes the fields under ids 1 to 4. PlayerLevelInfoCreator reads the fields back by those same
 * ids. Equality and hashing cover all four fields.
 */
package games.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import games.common.ParcelableBase;

/**
 * Id 1000 is reserved, so no field may reuse it, and ids 1 to 4 fix the parcel layout.
 */
@SafeParcelable.Class(creator = "PlayerLevelInfoCreator")
@SafeParcelable.Reserved({1000})
public final class PlayerLevelInfo extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<PlayerLevelInfo> CREATOR = new PlayerLevelInfoCreator();
    @SafeParcelable.Field(getter = "getCurrentXpTotal", id = 1)
    private final long currentXpTotal;
    @SafeParcelable.Field(getter = "getLastLevelUpTimestamp", id = 2)
    private final long lastLevelUpTimestamp;
    @SafeParcelable.Field(getter = "getCurrentLevel", id = 3)
    private final UtilsManager currentLevel;
    @SafeParcelable.Field(getter = "getNextLevel", id = 4)
    private final UtilsManager nextLevel;

    @SafeParcelable.Constructor
    public PlayerLevelInfo(@SafeParcelable.Param(id = 1) long currentXpTotal, @SafeParcelable.Param(id = 2) long lastLevelUpTimestamp, @RecentlyNonNull @SafeParcelable.Param(id = 3) UtilsManager currentLevel, @RecentlyNonNull @SafeParcelable.Param(id = 4) UtilsManager nextLevel) {
        // An XP total of exactly -1 throws IllegalStateException, while 0 or any other value
        // passes. A null level object throws NullPointerException.
        Preconditions.checkState(currentXpTotal != -1);
        Preconditions.checkNotNull(currentLevel);
        Preconditions.checkNotNull(nextLevel);
        this.currentXpTotal = currentXpTotal;
        this.lastLevelUpTimestamp = lastLevelUpTimestamp;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
    }

    @RecentlyNonNull
    public final UtilsManager getCurrentLevel() {
        return this.currentLevel;
    }

    public final long getCurrentXpTotal() {
        return this.currentXpTotal;
    }

    public final long getLastLevelUpTimestamp() {
        return this.lastLevelUpTimestamp;
    }

    @RecentlyNonNull
    public final UtilsManager getNextLevel() {
        return this.nextLevel;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object object) {
        // The type check runs before the identity shortcut, so null returns false.
        if (!(object instanceof PlayerLevelInfo)) {
            return false;
        }
        if (object == this) {
            return true;
        }
        PlayerLevelInfo other = (PlayerLevelInfo)object;
        // The long fields are boxed for Objects.equal, which compares them by value.
        return Objects.equal(this.currentXpTotal, other.currentXpTotal) && Objects.equal(this.lastLevelUpTimestamp, other.lastLevelUpTimestamp) && Objects.equal(this.currentLevel, other.currentLevel) && Objects.equal(this.nextLevel, other.nextLevel);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.currentXpTotal, this.lastLevelUpTimestamp, this.currentLevel, this.nextLevel);
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int n) {
        // finishObjectHeader needs this start offset to fill in the object's length once all
        // fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.getCurrentXpTotal());
        SafeParcelWriter.writeLong(parcel, 2, this.getLastLevelUpTimestamp());
        // The false flag skips a null value instead of writing a null marker, but the constructor
        // already rejects null levels.
        SafeParcelWriter.writeParcelable(parcel, 3, this.getCurrentLevel(), n, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.getNextLevel(), n, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
