package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler that rethrows a corruption exception without any data recovery.
 */
public class ThrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {

    /**
     * Rethrows the given CorruptionException.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
