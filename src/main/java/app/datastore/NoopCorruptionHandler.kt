@file:Suppress("INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.CorruptionHandler

/**
 * Adds no members, so subclasses must still implement everything CorruptionHandler declares.
 */
abstract class NoopCorruptionHandler<T> : CorruptionHandler<T>
