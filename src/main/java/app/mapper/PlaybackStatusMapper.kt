/*
 * Maps a playback-status response to a MediaPlaybackState, keeping the selected URL and mapping
 * each per-media entry through MediaPlaybackStatusProfilingMapper under its same key.
 */
package app.mapper

import app.feed.MediaPlaybackState
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.PlaybackStatusDto

class PlaybackStatusMapper(
    loggerService: Logger,
    private val playbackStatusProfilingDtoMapper: MediaPlaybackStatusProfilingMapper,
) :
    BaseMapper<PlaybackStatusDto, MediaPlaybackState>(loggerService) {
    override fun map(
        model: PlaybackStatusDto
    ): MediaPlaybackState? = runCatching {
        // mapKeys { it.key } leaves the keys unchanged; if one entry throws, runCatching returns
        // null for the whole state rather than dropping only that entry.
        MediaPlaybackState(
            selectedUrl = model.selectedUrl,
            mediaPlaybackStatuses = model.mediaPlaybackStatuses.mapKeys { it.key }.mapValues { (_, value) ->
                playbackStatusProfilingDtoMapper.map(value)
            }
        )
    }.getOrNull()
}
