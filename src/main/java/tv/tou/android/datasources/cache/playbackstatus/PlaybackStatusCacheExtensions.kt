/*
 * Converts stored playback status rows into the domain MediaPlaybackStatus and into the
 * PlaybackStatusUpdate objects PlaybackStatusCacheImpl returns for unsynced rows. Long columns are
 * narrowed to Int, and the stored createdAt text is read back through DateConverter.parseDate, the
 * counterpart of the formatDate call used on save.
 */
package tv.tou.android.datasources.cache.playbackstatus

import app.logging2.Logger
import dateconversion.DateConverter
import playbackstatusdb.PlaybackStatusRecord
import playback.PlaybackStatusUpdate
import timeconvert.secondsToMillis
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

fun PlaybackStatusRecord.toDomainMediaPlaybackStatus(loggerService: Logger): MediaPlaybackStatus =
    MediaPlaybackStatus(
        episodeUrl = this.episodeUrl,
        seekInPercent = this.seekInPercent.toInt(),
        seekInSeconds = this.seekInSeconds.toInt(),
        completionTimeInSeconds = this.completionTimeInSeconds.toInt(),
        createdAt = DateConverter.parseDate(this.createdAt, loggerService),
        numberOfUnsyncedSaves = this.numberOfUnsyncedSaves,
        minimalPercentage = this.minimalPercentage.toInt()
    )

/**
 * The stored counter name must match a VideoStreamCounterType constant exactly or valueOf throws;
 * milliseconds come from the whole seconds stored, so 12 seconds becomes 12000 with no sub-second
 * part.
 */
fun PlaybackStatusRecord.toPlaybackStatusUpdate(loggerService: Logger): PlaybackStatusUpdate {
    return PlaybackStatusUpdate(
        episodeUrl = episodeUrl,
        seekInMilliseconds = secondsToMillis(this.seekInSeconds.toInt()),
        seekInSeconds = this.seekInSeconds.toInt(),
        streamCounterType = VideoStreamCounterType.valueOf(this.streamCounterName),
        createdAt = DateConverter.parseDate(createdAt, loggerService)
    )
}
