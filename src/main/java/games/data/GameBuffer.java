/*
 * Presents each row of a DataHolder as a Game. The base class keeps the holder, and get wraps the
 * requested position in a new object on every call.
 */
package games.data;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public final class GameBuffer extends AbstractDataBuffer<Game> {
    public GameBuffer(@RecentlyNonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @RecentlyNonNull
    @Override
    public final Game get(int position) {
        return new com.google.android.gms.games.a_2(this.mDataHolder, position);
    }
}
