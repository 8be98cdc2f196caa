package playback.listeners

import player.core.PlayerEvent2
import player.core.VideoRequest
import show.Show
import show.ShowLineupItem

/**
 * Receives player state changes. The video request, show and item arguments may be null.
 */
interface PlayerEventListener {
    fun onVideoRequestChanged(videoRequest: VideoRequest?)
    fun onShowChanged(show: Show?)
    fun onItemChanged(item: ShowLineupItem?)
    fun onPasswordValidationRequired(interruptedAction: PlayerEvent2)
    fun onSeasonChanged(seasonNumber: Int)
    /** The show's content ended or was handed on (the autochain's end of media, play next): the player restarts on the show's request. */
    fun handleEvent(event: PlayerEvent2)
}
