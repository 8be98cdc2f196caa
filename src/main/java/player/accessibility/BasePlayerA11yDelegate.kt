/*
 * Shared base for the player accessibility controllers. Each announce method returns silently when
 * accessibility is off; otherwise it passes one VideoResources message to announceMessageToUser
 * from AccessibilityBase. The class also holds one optional focus callback. setFocusListener
 * stores it and starts observing accessibility state, onAccessibilityStateChanged forwards each
 * new state to it after the superclass has handled it, and announceScreen clears it before
 * delegating. Subclasses supply bind, focusPlayPauseButton and isAvailable.
 */
package player.accessibility

import app.accessibility.A11yService
import app.logging2.Logger
import app.resources.ResourceProvider
import tv.tou.android.video.VideoResources
import ui.accessibility.AccessibilityBase

abstract class BasePlayerA11yDelegate(
    a11yService: A11yService,
    resourcesService: ResourceProvider,
    logger: Logger
) : AccessibilityBase(a11yService, resourcesService, logger), PlayerA11yController {
    /**
     * Set by setFocusListener and cleared by announceScreen; while it is null, state changes reach
     * only the superclass.
     */
    private var focusCallback: ((Boolean) -> Unit)? = null

    override fun announceScreen() {
        // Dropped before the superclass announces, so a listener registered for an earlier screen
        // stops receiving state changes; a new one has to be set after each announceScreen.
        focusCallback = null
        super.announceScreen()
    }

    override fun announcePlayPause() {
        // This guard is repeated in every announce method: with accessibility off, no message is
        // sent at all.
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.playPauseAnnouncement)
    }

    override fun announceSeekForward() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.seekForwardAnnouncement)
    }

    override fun announceSeekBackward() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.seekBackwardAnnouncement)
    }

    override fun announceMute() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.muteAnnouncement)
    }

    override fun setFocusListener(callback: (Boolean) -> Unit) {
        // Assigned before observation starts, so any state change reported once observing begins
        // finds the callback in place; a second call replaces the callback and calls
        // observeAccessibilityState again.
        focusCallback = callback
        super.observeAccessibilityState()
    }

    override fun announceFullscreen() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.fullscreenAnnouncement)
    }

    override fun announceCaptions() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.captionsAnnouncement)
    }

    override fun announceAudio() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.audioAnnouncement)
    }

    override fun announceNextEpisode() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.nextEpisodeAnnouncement)
    }

    override fun announceSubtitles() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.subtitlesAnnouncement)
    }

    override fun announceLive() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.liveAnnouncement)
    }

    override fun announcePlayback() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.playbackAnnouncement)
    }

    override fun announcePaused() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.pausedAnnouncement)
    }

    override fun announceEndOfMedia() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.endOfMediaAnnouncement)
    }

    override fun announceBuffering() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.bufferingAnnouncement)
    }

    override fun announceUpdate() {
        if (!isAccessibilityEnabled()) return
        announceMessageToUser(VideoResources.updateAnnouncement)
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // The superclass runs first, then the callback receives the same value.
        super.onAccessibilityStateChanged(enabled)
        focusCallback?.invoke(enabled)
    }
}
