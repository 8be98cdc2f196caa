/*
 * Starts the show service on initialize and only stops it on release.
 */
package playback.listeners

class ShowServiceKitImpl(
    override val showService: ShowService,
    override val showPlaybackValidatorService: PlaybackValidator,
) : ShowServiceKit {

    private var currentShowUrl: String? = null

    override fun initialize(showUrl: String) {
        currentShowUrl = showUrl
        showService.start()
        // The lambda reads showService.state each time it is invoked, not a snapshot taken here.
        showPlaybackValidatorService.setShowState { showService.state }
    }

    override fun release() {
        showService.stop()
    }
}
