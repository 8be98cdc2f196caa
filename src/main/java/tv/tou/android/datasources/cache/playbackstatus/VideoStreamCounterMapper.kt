/*
 * Decides which stream counter change to store when a playback status is saved over an existing
 * row. getUpdatedStreamCounterType merges with the stored counter only when that row exists and is
 * not yet synced; otherwise the incoming type is used unchanged. In the merge, any new increment
 * or decrement replaces the pending one, while NO_UPDATE keeps whatever was pending.
 */
package tv.tou.android.datasources.cache.playbackstatus

import playbackstatusdb.PlaybackStatusRecord
import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType

class VideoStreamCounterMapper {
    /**
     * Same as: return the new type unless it is NO_UPDATE, then return the previous one; previous
     * DECREMENT_UPDATE with new NO_UPDATE gives DECREMENT_UPDATE, and with new INCREMENT_UPDATE
     * gives INCREMENT_UPDATE.
     */
    private fun getModifiedStreamCounterType(
        previousStreamCounterType: VideoStreamCounterType,
        newStreamCounterType: VideoStreamCounterType
    ): VideoStreamCounterType {
        return when (previousStreamCounterType) {
            VideoStreamCounterType.INCREMENT_UPDATE -> when (newStreamCounterType) {
                VideoStreamCounterType.INCREMENT_UPDATE -> VideoStreamCounterType.INCREMENT_UPDATE
                VideoStreamCounterType.NO_UPDATE -> VideoStreamCounterType.INCREMENT_UPDATE
                VideoStreamCounterType.DECREMENT_UPDATE -> VideoStreamCounterType.DECREMENT_UPDATE
            }

            VideoStreamCounterType.NO_UPDATE -> when (newStreamCounterType) {
                VideoStreamCounterType.INCREMENT_UPDATE -> VideoStreamCounterType.INCREMENT_UPDATE
                VideoStreamCounterType.NO_UPDATE -> VideoStreamCounterType.NO_UPDATE
                VideoStreamCounterType.DECREMENT_UPDATE -> VideoStreamCounterType.DECREMENT_UPDATE
            }

            VideoStreamCounterType.DECREMENT_UPDATE -> when (newStreamCounterType) {
                VideoStreamCounterType.INCREMENT_UPDATE -> VideoStreamCounterType.INCREMENT_UPDATE
                VideoStreamCounterType.NO_UPDATE -> VideoStreamCounterType.DECREMENT_UPDATE
                VideoStreamCounterType.DECREMENT_UPDATE -> VideoStreamCounterType.DECREMENT_UPDATE
            }
        }
    }

    fun getUpdatedStreamCounterType(
        playbackStatus: PlaybackStatusRecord?,
        streamCounterType: VideoStreamCounterType
    ): VideoStreamCounterType {
        // valueOf throws IllegalArgumentException if the stored name is not a constant.
        return if ((playbackStatus != null) && !playbackStatus.isSynced) {
            getModifiedStreamCounterType(
                previousStreamCounterType = VideoStreamCounterType.valueOf(
                    playbackStatus.streamCounterName
                ),
                newStreamCounterType = streamCounterType
            )
        } else {
            streamCounterType
        }
    }
}
