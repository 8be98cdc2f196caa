/*
 * Converts a per-media playback-status record into a PlaybackStatusEntry by copying the completion
 * and seek fields, resolving the completion time in seconds, and parsing the optional timestamp
 * with DateConverter.
 */
package app.mapper

import app.feed.PlaybackStatusEntry
import app.logging2.Logger
import dateconversion.DateConverter
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackStatusProfilingDto
import timeconvert.millisToSeconds

class MediaPlaybackStatusProfilingMapper(loggerService: Logger) :
    BaseMapper<MediaPlaybackStatusProfilingDto, PlaybackStatusEntry>(loggerService) {
    override fun map(
        model: MediaPlaybackStatusProfilingDto
    ): PlaybackStatusEntry {
        // completionTimeInSeconds is used when present; otherwise completionTime goes through
        // millisToSeconds, and either value is then narrowed with toInt. A null timestamp stays
        // null and is not parsed.
        return PlaybackStatusEntry(
            completed = model.completed,
            seekTimeInSeconds = model.seekTimeInSeconds,
            seekTimePercentage = model.seekTimePercentage,
            minimalPercentage = model.minimalPercentage,
            completionTimeSec = (model.completionTimeInSeconds
                ?: millisToSeconds(model.completionTime)).toInt(),
            timestamp = model.timestamp?.let { DateConverter.parseDate(it, loggerService) }
        )
    }

}
