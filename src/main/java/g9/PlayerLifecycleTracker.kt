package g9

import com.lannovo.videoplayer.VideoPlayerViewModel
import je.PlayerEvent

/**
 * Follows the player screen's lifecycle on its player: pausing the screen pauses the video, and
 * resuming plays it again only when it was playing then; release frees the player.
 */
class PlayerLifecycleTracker {

    private var viewModel: VideoPlayerViewModel? = null
    private var playing = false
    private var resumeOnStart = false

    fun attach(viewModel: VideoPlayerViewModel) {
        this.viewModel = viewModel
    }

    fun onPlayerEvent(event: PlayerEvent) {
        when (event.type) {
            PlayerEvent.Type.PLAYING -> playing = true
            PlayerEvent.Type.PAUSED, PlayerEvent.Type.ENDED, PlayerEvent.Type.ERROR -> playing = false
            else -> {}
        }
    }

    fun pause() {
        resumeOnStart = playing
        viewModel?.pause()
    }

    fun resume() {
        if (resumeOnStart) viewModel?.play()
    }

    fun release() {
        viewModel?.release()
        viewModel = null
    }
}
