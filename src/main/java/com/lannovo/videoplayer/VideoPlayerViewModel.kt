package com.lannovo.videoplayer

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import items.VideoItem
import je.EventBus
import je.PlayerEvent
import ne.LiveRequest

/**
 * The other version's phone player state: a Media3 player for the request's stream (titled with
 * the video's title) that posts each change of its state on the event bus as a [PlayerEvent].
 */
class VideoPlayerViewModel(
    context: Context,
    private val request: LiveRequest,
    private val video: VideoItem,
    private val eventBus: EventBus,
) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    private var released = false

    /** Loads the stream and starts playing it. */
    fun initialize() {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> post(PlayerEvent.Type.BUFFERING)
                    Player.STATE_READY -> post(PlayerEvent.Type.READY)
                    Player.STATE_ENDED -> post(PlayerEvent.Type.ENDED)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) =
                post(if (isPlaying) PlayerEvent.Type.PLAYING else PlayerEvent.Type.PAUSED)

            override fun onPlayerError(error: PlaybackException) = post(PlayerEvent.Type.ERROR)
        })
        player.setMediaItem(
            MediaItem.Builder()
                .setUri(request.streamUrl)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(video.getTitle()).build())
                .build()
        )
        player.prepare()
        player.playWhenReady = true
    }

    private fun post(type: PlayerEvent.Type) = eventBus.post(PlayerEvent(type))

    fun pause() = player.pause()

    fun play() = player.play()

    /** Frees the player; later calls do nothing. */
    fun release() {
        if (released) return
        released = true
        player.release()
    }
}
