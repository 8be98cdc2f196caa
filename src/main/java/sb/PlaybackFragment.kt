package sb

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import items.VideoItem
import ne.LiveRequest

/**
 * The other version's TV player: plays the request's stream (titled with the video's title) in a
 * Media3 player view while the screen is started. A key press shows the controls, the shoulder
 * keys seek back and forward, and back first hides the controls.
 */
class PlaybackFragment : Fragment() {

    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null

    val isControlsShown: Boolean
        get() = playerView?.isControllerFullyVisible == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(inflater.context).also { playerView = it }

    override fun onStart() {
        super.onStart()
        val request = requireArguments().getParcelable<LiveRequest>(ARG_REQUEST)!!
        val video = requireArguments().getParcelable<VideoItem>(ARG_VIDEO)!!
        val media = MediaItem.Builder()
            .setUri(request.streamUrl)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(video.getTitle()).build())
            .build()
        player = ExoPlayer.Builder(requireContext()).build().also {
            playerView?.player = it
            it.setMediaItem(media)
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStop() {
        playerView?.player = null
        player?.release()
        player = null
        super.onStop()
    }

    fun rewind() {
        player?.seekBack()
    }

    fun fastForward() {
        player?.seekForward()
    }

    fun handleKeyEvent(event: KeyEvent?) {
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK) {
            playerView?.showController()
        }
    }

    /** True when back only hid the controls. */
    fun handleBackPress(): Boolean {
        if (!isControlsShown) return false
        playerView?.hideController()
        return true
    }

    companion object {
        private const val ARG_REQUEST = "request"
        private const val ARG_VIDEO = "video"

        fun newInstance(request: LiveRequest, video: VideoItem): PlaybackFragment =
            PlaybackFragment().apply { arguments = bundleOf(ARG_REQUEST to request, ARG_VIDEO to video) }
    }
}
