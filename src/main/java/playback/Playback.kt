package playback

import android.content.Context
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlaybackTransportControlGlue
import player.MediaPlayerAdapter
import player.TransportControls

/**
 * The TV player's leanback glue (leanback's PlaybackTransportControlGlue over the Media3 player adapter):
 * play/pause and seek steps for the controls fragment. Its progress automation is leanback's progress
 * updating of the adapter: on while a play is asked for, off when the fragment stops it.
 */
abstract class Playback(
    context: Context,
    private val controls: TransportControls,
    private val mediaPlayerAdapter: MediaPlayerAdapter,
) : PlaybackTransportControlGlue<MediaPlayerAdapter>(context, mediaPlayerAdapter) {

    /** A media is loaded (playing or paused). */
    val isMediaPlaying: Boolean get() = mediaPlayerAdapter.isPrepared

    val isAdPlaying: Boolean get() = mediaPlayerAdapter.isPlayingAd

    /** While enabled, the controls overlay stays up; while disabled, leanback hides it after a while. */
    var leanbackOverlayEnabled: Boolean
        get() = !isControlsOverlayAutoHideEnabled
        set(value) {
            isControlsOverlayAutoHideEnabled = !value
        }

    val isProgressAutomationStopped: Boolean get() = !mediaPlayerAdapter.isProgressUpdatingEnabled

    fun stopProgressAutomation() = mediaPlayerAdapter.setProgressUpdatingEnabled(false)

    fun onPlayRequested() = mediaPlayerAdapter.setProgressUpdatingEnabled(true)

    fun seekForward() = mediaPlayerAdapter.fastForward()

    fun seekBackward() = mediaPlayerAdapter.rewind()

    fun setPlaybackListener(host: PlaybackGlueHost) = setHost(host)

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        controls.update(isAdPlaying)
    }
}

/** A live channel: no seek bar seeking. */
class LivePlayback(context: Context, controls: TransportControls, mediaPlayerAdapter: MediaPlayerAdapter) :
    Playback(context, controls, mediaPlayerAdapter) {
    init {
        isSeekEnabled = false
    }
}

/** Video on demand: the seek bar seeks. */
class VodPlayback(context: Context, controls: TransportControls, mediaPlayerAdapter: MediaPlayerAdapter) :
    Playback(context, controls, mediaPlayerAdapter) {
    init {
        isSeekEnabled = true
    }
}
