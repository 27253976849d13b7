/*
 * Adapts an EntryBuffer to the Releasable contract so it can be freed through a generic release
 * call. The EntrySource is stored alongside it, but release acts only on the buffer.
 */
package games.data;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Releasable;

import games.entries.EntryBuffer;
import games.entries.EntrySource;

public class ReleasableHolder implements Releasable {
    private final EntrySource callback;
    private final EntryBuffer dataBuffer;

    public ReleasableHolder(EntrySource callback, @RecentlyNonNull EntryBuffer dataBuffer) {
        this.callback = callback;
        this.dataBuffer = dataBuffer;
    }

    @Override
    public void release() {
        if (dataBuffer != null) {
            dataBuffer.release();
        }
    }
}
