/*
 * Holds two ValueEntry objects taken at construction and stores them as given in final fields, so
 * the pair cannot be reassigned later.
 */
package games.data;

import androidx.annotation.RecentlyNonNull;

import games.values.ValueEntry;
import games.values.ValueInfo;

public final class DataPair {
    private final ValueEntry first;
    private final ValueEntry second;

    public DataPair(@RecentlyNonNull ValueEntry first, @RecentlyNonNull String value, @RecentlyNonNull ValueEntry second, @RecentlyNonNull ValueInfo info) {
        this.first = first;
        this.second = second;
    }

}
