package app.datastore

import androidx.datastore.core.CorruptionException
import r3.a_2

class RethrowingCorruptionHandler<T> : a_2<T> {
    /**
     * Always rethrows the given exception, so no replacement value is ever produced.
     */
    override suspend fun a(ex: CorruptionException): T = throw ex
}
