package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler that does no recovery and rethrows the exception.
 */
public class NoOpCorruptionHandler<T : Any> : CorruptionHandler<T> {

    /**
     * Rethrows the given CorruptionException.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
