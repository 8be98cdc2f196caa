/*
 * Contract for a player backend: it lists tracks by kind, reports buffering and end state, selects
 * a track or bitrate, and ends with release.
 */
package player.core

interface PlaybackController {
    fun getVideoTracks(): List<Track2>
    fun getAudioTracks(): List<Track2>
    fun getCaptionTracks(): List<Track2>

    fun isBuffering(): Boolean
    fun isPlaybackEnded(): Boolean

    fun setSelectedTrack(track: Track2)
    fun chooseBitrate(bitrateInBytesPerSecond: Long): Bitrate?
    fun getDefaultTrack(): Track2?
    fun setMuted(muted: Boolean)
    fun setAutoplay(autoplay: Boolean)
    fun setBitrates(bitrates: List<Bitrate>)
    fun getCurrentTrack(): Track2?
    fun release()
}
