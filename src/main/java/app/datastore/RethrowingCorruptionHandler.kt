/*
 * DataStore corruption handler that rethrows the CorruptionException it receives, so a read of
 * corrupt data fails instead of recovering.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
