package app.feed

import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus

/**
 * The [entry] that the API gives for [episodeUrl], as the status the local cache stores; no save of
 * it waits for a sync.
 */
fun toMediaPlaybackStatus(entry: PlaybackStatusEntry, episodeUrl: String): MediaPlaybackStatus =
    MediaPlaybackStatus(
        episodeUrl = episodeUrl,
        seekInPercent = entry.seekTimePercentage,
        seekInSeconds = entry.seekTimeInSeconds,
        completionTimeInSeconds = entry.completionTimeSec,
        createdAt = entry.timestamp,
        numberOfUnsyncedSaves = 0,
        minimalPercentage = entry.minimalPercentage,
    )

/** The same mapping as the my-lineup placeholders call it: a [status] for the episode at [videoId]. */
object PlaybackStatusMapper {
    fun toPlaybackStatus(status: PlaybackStatusEntry, videoId: String) = toMediaPlaybackStatus(status, videoId)
}
