/*
 * Fans player notifications out to whatever listeners the events notifier holds when each call
 * arrives. Every notify method follows the same path: it fetches the listener list, calls the
 * matching PlayerListener callback on each listener in list order, and wraps each call in its own
 * try/catch. A failure is wrapped in an AnalyticsPlayerException and handed to the notifier's
 * notifyErrorThrown, and the loop then moves on to the next listener. The only state is the two
 * constructor dependencies, so calls need no particular order. A few methods adapt their input
 * first: they drop nulls, map a flag to a number, or split a playlist item.
 */
package app.playback.events

import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlaylistItem
import com.syvetro.fx.player.tracks.models.Track
import app.player.events.PlayerListener
import app.player.events.PlayerNotifications
import controller.playback.CurrentMediaCallback
import notifier.EventsNotifierService

/**
 * Forwards every player notification to the registered [PlayerListener]s.
 * A listener that throws is reported as an analytics error instead of
 * interrupting the other listeners.
 */
class PlayerEventForwarder(
    private val eventsNotifier: EventsNotifierService,
    private val currentMediaCallback: CurrentMediaCallback,
) : PlayerNotifications {

    /**
     * The list is re-read from the notifier on each notification rather than cached. A listener
     * registered or removed between two events is therefore seen by the next event.
     */
    private fun listeners(): List<PlayerListener> = eventsNotifier.getPlayerListeners()

    /**
     * Passes all four values through unchanged. With no listeners, nothing happens and no error is
     * reported.
     */
    override fun notifyAdBreakCompleted(adBreakIndex: Int, adCount: Int, position: Double, duration: Double) {
        listeners().forEach { listener ->
            try {
                listener.onAdBreakCompleted(adBreakIndex, adCount, position, duration)
            } catch (e: Throwable) {
                // Failures are sent to the notifier, not to this class's own notifyErrorThrown.
                // The message embeds the string form of the listener function reference, so a
                // logged error shows which callback failed.
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onAdBreakCompleted}",
                        e
                    )
                )
            }
        }
    }

    /**
     * This is the same fan-out as notifyAdBreakCompleted, ending in onAdBreakStarted with the same
     * four values.
     */
    override fun notifyAdBreakStarted(adBreakIndex: Int, adCount: Int, position: Double, duration: Double) {
        listeners().forEach { listener ->
            try {
                listener.onAdBreakStarted(adBreakIndex, adCount, position, duration)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onAdBreakStarted}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The six ad values go to onAdCompleted in the same order they arrive.
     */
    override fun notifyAdCompleted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adDuration: Double,
        adBreakIndex: Int,
        position: Double
    ) {
        listeners().forEach { listener ->
            try {
                listener.onAdCompleted(adId, adIndex, adCount, adDuration, adBreakIndex, position)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onAdCompleted}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The six values are passed to onAdStarted in the order adId, adIndex, adCount, adDuration,
     * adBreakIndex, position.
     */
    override fun notifyAdStarted(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adDuration: Double,
        adBreakIndex: Int,
        position: Double
    ) {
        listeners().forEach { listener ->
            try {
                listener.onAdStarted(adId, adIndex, adCount, adDuration, adBreakIndex, position)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onAdStarted}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The Boolean is turned into an Int before the loop, so every listener receives the same
     * value. For example, false is delivered as 2.
     */
    override fun notifyAdStateChanged(isAdPlaying: Boolean) {
        // Player type reported to listeners: 4 while an ad plays, 2 otherwise
        val type = if (isAdPlaying) {
            4
        } else {
            2
        }
        listeners().forEach { listener ->
            try {
                listener.onPlayerTypeChanged(type)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPlayerTypeChanged}",
                        e
                    )
                )
            }
        }
    }

    /**
     * In this signature, adBreakIndex comes before adDuration, unlike the started and completed
     * events. onAdTapped receives them in that same order.
     */
    override fun notifyAdTapped(
        adId: String,
        adIndex: Int,
        adCount: Int,
        adBreakIndex: Int,
        adDuration: Double,
        position: Double
    ) {
        listeners().forEach { listener ->
            try {
                listener.onAdTapped(adId, adIndex, adCount, adBreakIndex, adDuration, position)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onAdTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * After the early return, drmInfo is known to be non-null for the rest of the method.
     */
    override fun notifyDrmInfoChanged(drmInfo: DrmInfo?) {
        // Listeners take a DrmInfo; a null one (no DRM) is not forwarded.
        drmInfo ?: return
        listeners().forEach { listener ->
            try {
                listener.onDrmInfoChanged(drmInfo)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onDrmInfoChanged}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The guard means listeners never see a cleared security level, only concrete values.
     */
    override fun notifyDrmSecurityLevelChanged(drmSecurityLevel: DrmSecurityLevel?) {
        // Listeners take a DrmSecurityLevel; a null one is not forwarded.
        drmSecurityLevel ?: return
        listeners().forEach { listener ->
            try {
                listener.onDrmSecurityLevelChanged(drmSecurityLevel)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onDrmSecurityLevelChanged}",
                        e
                    )
                )
            }
        }
    }

    /**
     * This event has no payload; each listener is simply told through onDrmSessionExpired.
     */
    override fun notifyDrmSessionExpired() {
        listeners().forEach { listener ->
            try {
                listener.onDrmSessionExpired()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onDrmSessionExpired}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Each listener's onPlayerError receives the same exception instance.
     */
    override fun notifyErrorThrown(exception: PlayerException) {
        listeners().forEach { listener ->
            try {
                listener.onPlayerError(exception)
            } catch (e: Throwable) {
                // A failing onPlayerError is still routed to the notifier. Its message names this
                // forwarder method rather than the listener callback.
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerEventForwarder::notifyErrorThrown}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifyFastForwardTapped is delivered to listeners as onForwardTapped.
     */
    override fun notifyFastForwardTapped() {
        listeners().forEach { listener ->
            try {
                listener.onForwardTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onForwardTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Media readiness is forwarded only when the item has playable media.
     */
    override fun notifyMediaReady(playlistItem: PlaylistItem) {
        // When playableMedia is null, no listener is called. A single error with a message and no
        // cause goes to the notifier instead, so listeners never get a half-ready item.
        if (playlistItem.playableMedia == null) {
            eventsNotifier.notifyErrorThrown(
                PlayerException.AnalyticsPlayerException(
                    "Media is ready but PlayableMedia is null."
                )
            )
            // Returning here keeps the listener loop from running with a null media value.
            return
        }
        listeners().forEach { listener ->
            try {
                // The playlist item is split into its three parts. The null check above covers
                // playableMedia only, so mediaInfo and analyticsPlaybackContext are passed on unchecked.
                listener.onMediaReady(
                    playlistItem.mediaInfo,
                    playlistItem.playableMedia,
                    playlistItem.analyticsPlaybackContext
                )
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onMediaReady}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The generic type T only constrains the caller. Listeners receive the mediaInfo as passed,
     * and the playback context may be null.
     */
    override fun <T : MediaInfo> notifyMediaRequested(
        mediaInfo: T,
        playbackContext: AnalyticsPlaybackContext?
    ) {
        listeners().forEach { listener ->
            try {
                // Unlike the DRM methods, a null playbackContext is passed on to listeners rather
                // than filtered out.
                listener.onMediaRequested(mediaInfo, playbackContext)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onMediaRequested}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifyNextTapped is delivered as onNextTrackTapped on each listener.
     */
    override fun notifyNextTapped() {
        listeners().forEach { listener ->
            try {
                listener.onNextTrackTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onNextTrackTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Each listener is told through onPauseTapped; the method has no arguments to check.
     */
    override fun notifyPauseTapped() {
        listeners().forEach { listener ->
            try {
                listener.onPauseTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPauseTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Each listener is told through onPlayTapped, and any failures are reported one per listener.
     */
    override fun notifyPlayTapped() {
        listeners().forEach { listener ->
            try {
                listener.onPlayTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPlayTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Along with the new state, every listener gets the same CurrentMediaCallback that was given
     * to the constructor.
     */
    override fun notifyPlayerStateChanged(playerControllerState: PlayerControllerState) {
        listeners().forEach { listener ->
            try {
                // Because the callback comes from the constructor, the same object is shared
                // across all listeners and all state changes.
                listener.onPlayerStateChanged(playerControllerState, currentMediaCallback)
            } catch (e: Throwable) {
                // As in notifyErrorThrown, the message names this forwarder method rather than
                // onPlayerStateChanged.
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerEventForwarder::notifyPlayerStateChanged}",
                        e
                    )
                )
            }
        }
    }

    /**
     * Each listener is told through onPlayerStopping. A listener that throws does not stop the
     * later listeners from hearing the event.
     */
    override fun notifyPlayerStopping() {
        listeners().forEach { listener ->
            try {
                listener.onPlayerStopping()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPlayerStopping}",
                        e
                    )
                )
            }
        }
    }

    /**
     * The track object is handed to every listener as is.
     */
    override fun notifyPlayingTrackChanged(track: Track) {
        listeners().forEach { listener ->
            try {
                listener.onPlayingTrackChanged(track)
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPlayingTrackChanged}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifyPreviousTapped is delivered as onPreviousTrackTapped on each listener.
     */
    override fun notifyPreviousTapped() {
        listeners().forEach { listener ->
            try {
                listener.onPreviousTrackTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onPreviousTrackTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifyRewindTapped is delivered as onRewindTapped on each listener.
     */
    override fun notifyRewindTapped() {
        listeners().forEach { listener ->
            try {
                listener.onRewindTapped()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onRewindTapped}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifySeekPressed goes to each listener's onSeekPressed, and a failure is reported under
     * that callback's name.
     */
    override fun notifySeekPressed() {
        listeners().forEach { listener ->
            try {
                listener.onSeekPressed()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onSeekPressed}",
                        e
                    )
                )
            }
        }
    }

    /**
     * notifySeekReleased goes to each listener's onSeekReleased with the same per-listener error
     * isolation as the other events.
     */
    override fun notifySeekReleased() {
        listeners().forEach { listener ->
            try {
                listener.onSeekReleased()
            } catch (e: Throwable) {
                eventsNotifier.notifyErrorThrown(
                    PlayerException.AnalyticsPlayerException(
                        "An error occurred in ${PlayerListener::onSeekReleased}",
                        e
                    )
                )
            }
        }
    }
}
