/*
 * Exposes rows of a DataHolder as RemoteConfigManager objects. The AbstractDataBuffer base keeps
 * the holder, and get builds a new object on each call from that shared holder and the row
 * position.
 */
package games.data;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public class EntityBuffer extends AbstractDataBuffer<RemoteConfigManager> {
    public EntityBuffer(@RecentlyNonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @RecentlyNonNull
    @Override
    public RemoteConfigManager get(int position) {
        return new com.google.android.gms.games.b_2(this.mDataHolder, position);
    }
}
