/*
 * Bundles a playlist with chaining, context and prefetch settings. The start item defaults to the
 * first entry, or to null for an empty playlist.
 */
package player.core

import prefetch.PrefetchMediaInfoService

data class VideoRequest(
    val playlist: List<OttMediaInfo>,
    val enableAutomaticChaining: Boolean,
    val playbackContext: PlaybackContext,
    val startMediaInfoInPlaylist: OttMediaInfo? = playlist.firstOrNull(),
    val prefetchMediaInfoService: PrefetchMediaInfoService? = null,
    val itemsLeftToTriggerPrefetch: Int = 3
)
