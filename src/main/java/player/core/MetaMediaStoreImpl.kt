/*
 * Keeps the latest video metadata in memory and calls every keyed observer whenever a non-null
 * value is assigned.
 */
package player.core

import java.util.concurrent.ConcurrentHashMap

class MetaMediaStoreImpl : MetaMediaStore {

    private var current: VideoMetadata? = null
    override var listener: ValidationMediaMeta? = null

    override var metadata: VideoMetadata?
        get() = current
        set(value) {
            current = value
            // Assigning null clears the value without notifying. Callbacks run on the setter's
            // thread, and an observer added later gets no replay of the current value.
            value?.let { meta -> observers.forEach { it.value(meta) } }
        }

    private val observers = ConcurrentHashMap<String, (VideoMetadata) -> Unit>()

    override fun observe(uniqueKey: String, onChanged: (VideoMetadata) -> Unit) {
        // Reusing a key replaces that key's earlier callback.
        observers[uniqueKey] = onChanged
    }

    override fun removeObserver(uniqueKey: String) {
        observers.remove(uniqueKey)
    }
}
