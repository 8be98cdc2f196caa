/*
 * Shared holder for the current video metadata, keyed change callbacks and a validation listener.
 */
package player.core

interface MetaMediaStore {
    var listener: ValidationMediaMeta?

    var metadata: VideoMetadata?
    fun observe(uniqueKey: String, onChanged: (VideoMetadata) -> Unit)
    fun removeObserver(uniqueKey: String)
}
