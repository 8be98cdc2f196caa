/*
 * Contract for listing and choosing audio, video and subtitle tracks on top of a Media3
 * DefaultTrackSelector, which getTrackSelector hands out directly. The Keep annotation stops code
 * shrinking from removing or renaming the interface and its members.
 */
package app.player.tracks2

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.syvetro.fx.player.tracks.models.ClosedCaptionPreference
import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType

@androidx.annotation.Keep
interface TrackSelector {
    fun selectTrackType(trackType: TrackType)
    fun getAudioTracks(): List<Track>
    fun getVideoTracks(): List<Track>
    fun getSubtitleTracks(): List<Track>
    fun selectTrack(track: Track)
    fun getTrackSelector(): DefaultTrackSelector
    fun clearTrackOverrides()
    fun resetTrackOverrides()
    fun selectTracks(previousClosedCaptionPreference: ClosedCaptionPreference): Boolean
}
