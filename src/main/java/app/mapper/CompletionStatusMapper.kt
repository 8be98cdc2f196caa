/*
 * Builds a playback status entry from a completion-status response by copying the completion and
 * seek fields and converting the seek percentage with toInt.
 */
package app.mapper

import app.feed.PlaybackStatusEntry
import app.logging2.Logger
import java.time.ZonedDateTime
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.CompletionStatusDto

class CompletionStatusMapper(loggerService: Logger) :
    BaseMapper<CompletionStatusDto, PlaybackStatusEntry>(loggerService) {
    override fun map(model: CompletionStatusDto): PlaybackStatusEntry {
        // minimalPercentage is always 3 rather than read from the response, and timestamp is the
        // device clock at mapping time, so two mappings of one response differ.
        return PlaybackStatusEntry(
            completed = model.completed,
            seekTimeInSeconds = model.seekTimeInSeconds,
            seekTimePercentage = model.seekTimePercentage.toInt(),
            minimalPercentage = 3,
            completionTimeSec = model.completionTimeSec,
            timestamp = ZonedDateTime.now()
        )
    }

}
