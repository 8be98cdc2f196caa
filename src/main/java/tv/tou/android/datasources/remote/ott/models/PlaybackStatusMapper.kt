/*
 * Builds a playback status transfer object from an update plus the caller's device id.
 */
package tv.tou.android.datasources.remote.ott.models

import mapping.TimestampMapper
import playback.PlaybackStatusUpdate

fun PlaybackStatusUpdate.toPlaybackStatusUpdateDto(deviceId: String): PlaybackStatusUpdateDto {
    // Arguments are positional, so their order must match the constructor's.
    return PlaybackStatusUpdateDto(
        this.seekInSeconds,
        this.streamCounterType.value,
        deviceId,
        TimestampMapper.map(this.createdAt),
    )
}
