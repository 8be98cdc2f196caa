package app.datastore

import r3.a_2

/**
 * Adds no members, so subclasses must still implement everything a_2 declares.
 */
abstract class NoopCorruptionHandler<T> : a_2<T>
