package app.updates

/**
 * Tells the playback-status callbacks (the registry that My Views registers on) that a media's playback ended, so
 * each reads the saved statuses again.
 */
class PlaybackStatusEventNotifier(
    private val playbackStatusEventRegistration: UpdateCallbackInvoker,
) {
    fun notifyPlaybackEnded() {
        playbackStatusEventRegistration.invokeAll()
    }
}
