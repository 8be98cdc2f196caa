package app.storage2

/**
 * A class to be used as a container for a unique string key.
 */
abstract class StorageKey(open val key: String?) {
    override fun equals(other: Any?): Boolean {
        // Any two StorageKey subclasses with the same key, including null, are equal.
        return other is StorageKey && key == other.key
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }
}
