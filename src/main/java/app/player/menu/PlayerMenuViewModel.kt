/*
 * Holds the state of a player settings menu as read-only StateFlows: a main list of one selector
 * and four switches, a list of four quality options, the open menu screen and a fit-screen flag.
 * onArgumentsReceived must run before any navigation or refresh, because `isLive` and
 * `playerA11yService` throw until it sets them. bindPlayer must run before any switch or quality
 * callback, because those go through requirePlayerTrackManager. bindPlayer finds a session,
 * refreshes when audio tracks exist and adds a parsed listener that refreshes again. Each refresh
 * rereads the tracks into the item view models and republishes both lists.
 */
package app.player.menu

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.quality.QualityLevel
import autoplay.chaining.AutoplayDisabler
import autoplay.chaining.AutoplayEnabler
import autoplay.chaining.AutoplayStatusReader
import app.autoplay.AutoplayEventRegistration
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import player.accessibility.PlayerA11yController
import player.core.PlaybackController
import player.core.PlayerSession
import player.core.VideoPlayerProvider
import player.fitscreen.PlayerFitScreenStatus
import tv.tou.android.video.VideoMenuTitles
import tv.tou.android.video.VideoResources
import viewutils.uniqueId

class PlayerMenuViewModel(
    private val videoPlayerServiceProvider: VideoPlayerProvider,
    private val automaticChainingAutoplayEventRegistration: AutoplayEventRegistration,
    private val isAutomaticChainingAutoplay: AutoplayStatusReader,
    private val activateAutomaticChainingAutoplay: AutoplayEnabler,
    private val deactivateAutomaticChainingAutoplay: AutoplayDisabler,
    private val playerFitScreenActivated: PlayerFitScreenStatus,
) : ViewModel() {
    /**
     * Null until bindPlayer finds a session; while it or its playerTracker is null,
     * requirePlayerTrackManager throws IllegalStateException.
     */
    private var playerTrackManager: PlayerSession? = null
    /**
     * Reading either delegate before onArgumentsReceived throws IllegalStateException;
     * updateCaptionsItem reads isLive, so a refresh from bindPlayer must not come first.
     */
    private var isLive by Delegates.notNull<Boolean>()
    private var playerA11yService by Delegates.notNull<PlayerA11yController>()

    /**
     * A click opens the VIDEO_QUALITY screen, which first makes the accessibility announcement in
     * navigateToScreen.
     */
    private val qualityMenuItem =
        SelectorItemViewModel(
            labelRes = VideoMenuTitles.quality,
            iconRes = VideoResources.qualityIcon,
            itemClicked = { navigateToScreen(MenuScreen.VIDEO_QUALITY) },
        )

    /**
     * Toggling calls setMuted on the controller; updateChainingAutoplayItem enables it only when
     * caption tracks exist and checks it from isBuffering.
     */
    private val chainingAutoplayItem =
        SwitchItemViewModel(
            labelRes = VideoMenuTitles.captions,
            iconRes = VideoResources.captionsIcon,
            switchChanged = { checked -> requirePlayerTrackManager().setMuted(checked) },
        )

    private val fitScreenItem =
        SwitchItemViewModel(
            labelRes = VideoMenuTitles.describedVideo,
            iconRes = VideoResources.describedVideoIcon,
            switchChanged = { enabled -> requirePlayerTrackManager().setAutoplay(enabled) },
        )

    /**
     * Toggling turns chaining autoplay on or off; its checked state comes back from
     * updateCaptionsItem and from the observeChainingAutoplay callback.
     */
    private val captionsItem =
        SwitchItemViewModel(
            labelRes = VideoMenuTitles.chainingAutoplay,
            iconRes = VideoResources.chainingAutoplayIcon,
            switchChanged = { checked ->
                if (checked) activateAutomaticChainingAutoplay.enable() else deactivateAutomaticChainingAutoplay.disable()
            },
        )

    /**
     * Toggling writes straight to the fit-screen status, the same store setPipEnabled writes.
     */
    private val pipItem =
        SwitchItemViewModel(
            labelRes = VideoMenuTitles.fitScreen,
            iconRes = VideoResources.fitScreenIcon,
            switchChanged = { playerFitScreenActivated.setActivated(it) },
        )

    /**
     * Selects the first video quality track whose bitrate quality matches; if none matches, the track
     * stays as is but the label still changes and the lists are republished.
     */
    private val qualityOptions =
        VideoQualityMenu(
            itemSelected = { selected ->
                val playerLevel = selected.toPlayerQuality()
                val targetTrack =
                    requirePlayerTrackManager().getVideoTracks().firstOrNull { track ->
                        track.bitrate?.quality == playerLevel
                    }
                if (targetTrack != null) {
                    requirePlayerTrackManager().setSelectedTrack(targetTrack)
                }
                qualityMenuItem.setSelectedIndex(playerLevel.toQualityLabelRes())
                publishMenuItems()
            },
        )

    /**
     * This order is the order collectors of menuItemsFlow receive.
     */
    private val menuItems: List<EnabledStateHolder> =
        listOf(qualityMenuItem, chainingAutoplayItem, fitScreenItem, captionsItem, pipItem)

    /**
     * Stays empty until the first publishMenuItems, which needs a bound player with audio tracks
     * or a quality pick.
     */
    private val menuItemsState = MutableStateFlow<List<EnabledStateHolder>>(emptyList())
    private val menuItemsFlow = menuItemsState.asStateFlow()
    /**
     * Published in this order (automatic, low, medium, high) through qualityOptionsState.
     */
    private val qualityOptionList: List<ActionItemViewModel> =
        listOf(
            qualityOptions.automaticItem,
            qualityOptions.lowItem,
            qualityOptions.mediumItem,
            qualityOptions.highItem,
        )
    private val qualityOptionsState =
        MutableStateFlow<List<EnabledStateHolder>>(emptyList())
    private val qualityOptionsFlow = qualityOptionsState.asStateFlow()

    /**
     * Only navigateToScreen writes this; handleBack reads it to choose the next screen.
     */
    private val menuScreenState = MutableStateFlow(MenuScreen.CLOSED)
    private val menuScreenFlow = menuScreenState.asStateFlow()

    /**
     * Set only by setFitScreenState, first from the accessibility controller's isAvailable; it is
     * separate from playerFitScreenActivated.
     */
    private val fitScreenState = MutableStateFlow(false)
    private val fitScreenFlow = fitScreenState.asStateFlow()

    /**
     * Returns the session's playerTracker, not the session, so both must be non-null.
     */
    private fun requirePlayerTrackManager(): PlaybackController =
        checkNotNull(playerTrackManager?.playerTracker) { "videoPlayerTrackManager not initialized" }

    private fun updateCaptionsItem() {
        // Checked follows the autoplay reader; disabled on live, that is when the bundle held a
        // non-blank live_channel_key.
        captionsItem.updateChecked(isAutomaticChainingAutoplay.isEnabled())
        captionsItem.setEnabledState(!isLive)
    }

    private fun updateChainingAutoplayItem() {
        chainingAutoplayItem.setEnabledState(requirePlayerTrackManager().getCaptionTracks().isNotEmpty())
        chainingAutoplayItem.updateChecked(requirePlayerTrackManager().isBuffering())
    }

    private fun updateFitScreenItem() {
        val currentTrack = requirePlayerTrackManager().getCurrentTrack()
        // Enabled only when the current track has a videoDescription and the session reports
        // isAdPlaying true; a null current track or session gives false.
        val shouldEnable =
            currentTrack?.videoDescription != null && playerTrackManager?.isAdPlaying == true
        fitScreenItem.setEnabledState(shouldEnable)
        fitScreenItem.updateChecked(requirePlayerTrackManager().isPlaybackEnded())
    }

    private fun updatePipItem() {
        // Always enabled; only its checked state varies.
        pipItem.setEnabledState(true)
        pipItem.updateChecked(playerFitScreenActivated.isActivated())
    }

    private fun refreshMenuItems() {
        val manager = playerTrackManager?.playerTracker
        // No-op without a tracker or audio tracks, so nothing is published before audio is parsed;
        // the item updates run before publishMenuItems so collectors get the new states.
        if (manager != null && requirePlayerTrackManager().getAudioTracks().isNotEmpty()) {
            updateChainingAutoplayItem()
            updateFitScreenItem()
            updateQualityOptions()
            updateCaptionsItem()
            updatePipItem()
            publishMenuItems()
        }
    }

    private fun updateQualityOptions() {
        val selectedQuality =
            requirePlayerTrackManager()
                .getDefaultTrack()
                ?.bitrate
                ?.quality
        // With no default track or bitrate, the label and expanded flags keep their old values but
        // the enabled states below are still recomputed; e.g. a default track at HD_720P sets the
        // medium label and expands only mediumItem.
        if (selectedQuality != null) {
            qualityMenuItem.setSelectedIndex(selectedQuality.toQualityLabelRes())
            qualityOptions.automaticItem.setExpanded(
                selectedQuality == QualityLevel.AUTOMATIC.toPlayerQuality(),
            )
            qualityOptions.lowItem.setExpanded(
                selectedQuality == QualityLevel.LOW.toPlayerQuality(),
            )
            qualityOptions.mediumItem.setExpanded(
                selectedQuality == QualityLevel.MEDIUM.toPlayerQuality(),
            )
            qualityOptions.highItem.setExpanded(
                selectedQuality == QualityLevel.HIGH.toPlayerQuality(),
            )
        }
        // The quality entry is always enabled once a refresh runs, even when no option below is.
        qualityMenuItem.setEnabledState(true)

        val qualityTracks = requirePlayerTrackManager().getVideoTracks()
        // Each option is enabled only if some quality track has its quality, e.g. tracks at 540p and
        // 1080p enable low and high and disable automatic and medium.
        qualityOptions.automaticItem.setEnabledState(qualityTracks.any { track ->
            track.bitrate?.quality == QualityLevel.AUTOMATIC.toPlayerQuality()
        })
        qualityOptions.lowItem.setEnabledState(qualityTracks.any { track ->
            track.bitrate?.quality == QualityLevel.LOW.toPlayerQuality()
        })
        qualityOptions.mediumItem.setEnabledState(qualityTracks.any { track ->
            track.bitrate?.quality == QualityLevel.MEDIUM.toPlayerQuality()
        })
        qualityOptions.highItem.setEnabledState(qualityTracks.any { track ->
            track.bitrate?.quality == QualityLevel.HIGH.toPlayerQuality()
        })
    }

    // Emits empty lists first so collectors receive the same item lists again.
    private fun publishMenuItems() {
        // StateFlow skips a value equal to its current one, so reassigning the same list would not
        // emit; the empty lists in between force it, though a conflating collector may never see
        // them.
        menuItemsState.value = emptyList()
        qualityOptionsState.value = emptyList()
        menuItemsState.value = menuItems
        qualityOptionsState.value = qualityOptionList
    }

    /**
     * Each screen has its own announcement, made before the state changes.
     */
    private fun navigateToScreen(screen: MenuScreen) {
        when (screen) {
            MenuScreen.VIDEO_QUALITY -> playerA11yService.announceLive()
            MenuScreen.MAIN -> playerA11yService.announceMute()
            MenuScreen.CLOSED -> playerA11yService.announceNextEpisode()
        }
        menuScreenState.value = screen
    }

    /**
     * dismissMenu and closeMenu both close the menu and make the same announcement.
     */
    fun dismissMenu() = navigateToScreen(MenuScreen.CLOSED)
    fun showMainMenu() = navigateToScreen(MenuScreen.MAIN)
    fun closeMenu() = navigateToScreen(MenuScreen.CLOSED)

    /**
     * Returns the quality option list; getMenuItemsState returns the main item list.
     */
    fun getMenuItemsFlow() = qualityOptionsFlow

    fun getMenuItemsState() = menuItemsFlow

    fun getMenuScreenFlow() = menuScreenFlow

    fun getFitScreenActivated() = playerFitScreenActivated

    fun getFitScreenFlow() = fitScreenFlow

    fun onArgumentsReceived(
        args: Bundle,
        playerA11yService: PlayerA11yController,
    ) {
        // A missing key yields null and isNullOrBlank, so isLive is false.
        isLive = !args.getString("live_channel_key").isNullOrBlank()
        this.playerA11yService = playerA11yService
        setFitScreenState(playerA11yService.isAvailable)
    }

    fun observeChainingAutoplay() {
        // The callback only updates the checked state; it does not republish the lists.
        automaticChainingAutoplayEventRegistration.register(uniqueId()) { isOn ->
            captionsItem.updateChecked(isOn)
        }
    }

    fun bindPlayer(
        uniqueId: String,
        serviceId: String,
    ) {
        // An unknown id yields null, and the safe calls below then skip both the refresh and the
        // listener.
        playerTrackManager = videoPlayerServiceProvider.findByUniqueId(serviceId)
        // Refreshes now if tracks are already parsed; the parsed listener covers tracks that
        // arrive later.
        if (playerTrackManager?.playerTracker?.getAudioTracks()?.isNotEmpty() == true) {
            refreshMenuItems()
        }
        playerTrackManager?.listeners?.addParsedListener(uniqueId) {
            refreshMenuItems()
        }
    }

    fun setFitScreenState(enabled: Boolean) {
        fitScreenState.value = enabled
    }

    fun setPipEnabled(enabled: Boolean) {
        // Refreshes the switch's checked and enabled state without republishing the lists.
        playerFitScreenActivated.setActivated(enabled)
        updatePipItem()
    }

    /**
     * Returns true when it handled back: VIDEO_QUALITY goes to MAIN, MAIN to CLOSED; CLOSED
     * returns false so the caller handles it.
     */
    fun handleBack(): Boolean =
        when (menuScreenFlow.value) {
            MenuScreen.VIDEO_QUALITY -> {
                navigateToScreen(MenuScreen.MAIN)
                true
            }

            MenuScreen.MAIN -> {
                navigateToScreen(MenuScreen.CLOSED)
                true
            }

            MenuScreen.CLOSED -> false
        }

    /**
     * Unregisters under the id returned by uniqueId().
     */
    fun unobserveChainingAutoplay() = automaticChainingAutoplayEventRegistration.unregister(uniqueId())
}
