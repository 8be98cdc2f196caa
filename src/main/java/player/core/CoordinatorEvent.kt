package player.core

/**
 * Events emitted by the playback coordinator.
 */
sealed class CoordinatorEvent {

    /** Decision on whether playback may start. */
    sealed class StartDecision : CoordinatorEvent() {

        /**
         * Live start is identified by channel key and feed id, not a playback context.
         */
        data class CanStartLive(
            val channelKey: String,
            val liveFeedIdMedia: String,
            val pageTrackingName: String,
            val backgroundImageUrl: String,
        ) : StartDecision()

        /**
         * Show start carries the full playback context plus the item URL.
         */
        data class CanStartShow(
            val playbackContext: PlaybackContext,
            val itemUrl: String,
            val pageTrackingName: String,
        ) : StartDecision()

        /** Start denied for the given reason. */
        data class Vetoed(val reason: AccountResolution) : StartDecision()
    }

    /**
     * A fatal error.
     */
    data class OnFatalException(val exception: Throwable) : CoordinatorEvent()

    /**
     * A non-fatal error.
     */
    data class OnNonFatalException(val exception: Throwable) : CoordinatorEvent()

    /**
     * Terminal marker.
     */
    object Finished : CoordinatorEvent()
}
