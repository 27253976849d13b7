/*
 * Parcelable, freezable record that exposes a single integer level number.
 */
package games.data;

import android.os.Parcelable;

import com.google.android.gms.common.data.Freezable;

public interface GameMetadata extends Parcelable, Freezable<GameMetadata> {

    int getLevelNumber();
}
