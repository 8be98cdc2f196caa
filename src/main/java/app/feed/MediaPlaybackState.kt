/*
 * Holds a selected URL and playback statuses by key. toString lists each key's completed value.
 */
package app.feed

data class MediaPlaybackState(
    val selectedUrl: String?,
    val mediaPlaybackStatuses: Map<String, PlaybackStatusEntry> = mapOf()
) {
    override fun toString() = "$selectedUrl - mediaPlaybackStatuses: " +
            mediaPlaybackStatuses.map { "${it.key} -> ${it.value.completed}" }
}
