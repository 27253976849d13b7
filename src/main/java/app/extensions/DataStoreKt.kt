/*
 * Turns a preferences DataStore into a flow of one typed value that falls back to a default when
 * the key is missing or reading fails.
 */
package app.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

fun <T> DataStore<Preferences>.getValueFlow(
    key: Preferences.Key<T>,
    defaultValue: T
): Flow<T> {
    // An IOException is replaced by empty preferences, so collectors get defaultValue once and the
    // flow then completes; any other exception still reaches the collector.
    return data
        .catch { e: Throwable ->
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }
        .map { prefs ->
            prefs[key] ?: defaultValue
        }
}
