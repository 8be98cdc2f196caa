/*
 * Bundles a show service and playback validator with lifecycle calls.
 */
package playback.listeners

interface ShowServiceKit {
    val showService: ShowService
    val showPlaybackValidatorService: PlaybackValidator
    fun initialize(showUrl: String)
    fun release()
}
