/*
 * Keeps a show page's state in step with cached show data and saved playback statuses, and turns
 * the selected lineup item into a player request. After start, each show or status update is
 * written into the shared ShowState. Selection is then refreshed, which moves the season and
 * notifies the registry listener. Access checks compare each item's tier with the user's tier
 * through StatusEvaluator. setPlaybackEventHandler builds a VideoRequest from the current
 * selection, and createPlayerItem converts items to OttMediaInfo, taking resume positions from the
 * saved statuses.
 */
package playback.listeners

import app.tier.StatusEvaluator
import app.configuration.usecase.GetAppCode
import app.device.DurationFormatter
import app.device.PlatformDetector
import app.episodes.ItemModel
import app.error.message.afterSlash
import app.error.message.appendPath
import app.feed.CardItem
import app.feed.ContentType
import app.feed.MediaPlaybackState
import app.feed.MediaType2
import app.feed.toMediaPlaybackStatus
import app.feed.Tier
import app.config2.DeviceTypeProvider
import com.syvetro.fx.logstash.models.DeviceType
import viewutils.uniqueId
import app.logging2.Logger
import account.UserInfo
import app.playback.ProgramSource
import result.Result
import app.items.orStandard
import app.util2.orFalse
import com.syvetro.fx.api.media.models.ManifestType
import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo
import com.syvetro.fx.player.analytics.models.AnalyticsMediaType
import kotlinx.coroutines.flow.MutableSharedFlow
import playbackstatus2.PlaybackStatusService
import show.Show
import show.ShowLineup
import show.ShowLineupItem
import timeconvert.secondsToMillis
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus
import player.core.Language2
import player.core.OttMediaInfo
import player.core.PlaybackContext
import player.core.ServiceCodes
import player.core.StreamType
import player.core.TechDefaults
import player.core.VideoRequest

/**
 * Every lookup reads the shared state, so answers reflect whatever show, statuses and selection
 * the last updates left there.
 */
class ShowServiceImpl(
    private val eventRegistration: PlayerEventRegistry,
    private val userMembershipStatusService: UserInfo,
    private val showRepository: ProgramSource,
    private val playbackStatusRepository: PlaybackStatusService,
    private val loggerService: Logger,
    private val getAppCode: GetAppCode,
    private val deviceFormFactor: DeviceTypeProvider,
) : ShowService {

    companion object {
        private val TAG = ShowServiceImpl::class.java.simpleName
    }

    /**
     * Handlers change this object in place and then report the change through the registry, so
     * callers holding it see updates directly.
     */
    override val state: ShowState = ShowState()

    /** False when the item last prepared plays from its start (prepareItem). */
    private var resumeSelectedItem = true

    override val receivedListeners: PlayerEventRegistry get() = eventRegistration

    /**
     * The registry also acts as the listener that receives show, season, item and video-request
     * changes.
     */
    private fun registration(): PlayerEventListener = receivedListeners

    /**
     * The lambdas read state when they are called, so the prefetch playlist holds only the
     * episodes the user can currently play, with resume positions from the latest statuses.
     */
    private val episodeSelector = EpisodePlaylistProvider(
        episodeList = {
            state.getAllItems().filter { isEpisode(it) && isItemAvailable(it.url) }
        },
        buildMediaInfo = { it.createPlayerItem() },
    )

    // ---- Handlers ----
    private fun applyShow(show: Show) {
        // Stores the show and replays the current state to the listener before selection runs, so
        // the listener hears about the new show before the new item.
        show.applyShowDetails()
        refreshSelection()
    }

    private fun applyPlaybackStatus(status: MediaPlaybackState) {
        // Replaces the whole status list instead of merging it with the previous one.
        state.mediaPlaybackStatuses = status.mediaPlaybackStatuses.map { toMediaPlaybackStatus(it.value, it.key) }

        // A pending target from loadShowContent or selectTrailer is kept, so a status update
        // cannot override it.
        if (state.autoSelectItemUrl == null) {
            state.autoSelectItemUrl = status.selectedUrl
        }

        refreshSelection()
    }

    private fun findItem(predicate: (ShowLineupItem) -> Boolean): ShowLineupItem? {
        // Takes the first match, so a duplicate URL or mediaId resolves to whichever item comes
        // first in getAllItems.
        return state.getAllItems().firstOrNull(predicate)
    }

    private fun applyLineup(lineup: ShowLineup?) {
        // A null lineup or season number leaves the previous season and trailer as they were and
        // sends no season event.
        lineup?.seasonNumber?.let { seasonNumber ->
            state.selectedSeasonNumber = seasonNumber
            state.selectedSeasonTrailerUrl = lineup.selectedTrailerUrl

            registration().onSeasonChanged(seasonNumber)
        }
    }

    // ---- Navigation ----
    // Selects the auto-select item if there is one, falling back to the show's default item.
    private fun refreshSelection() {
        // With no show stored nothing can match, so the call waits until the show update calls it
        // again.
        val show = state.show ?: return

        selectItem(state.autoSelectItemUrl ?: show.selectedUrl)

        // An unknown auto-select URL makes selectItem return early. The fallback to the show's
        // default runs only if no item was selected before. Example: with target "x/ep9" missing
        // and no prior selection, show.selectedUrl gets selected.
        if (state.autoSelectItemUrl != null && state.selectedItem == null) {
            selectItem(show.selectedUrl)
        }
    }

    private fun selectItem(itemUrl: String) {
        // An unknown URL keeps the current selection and sends no events.
        val item = findItem { it.url == itemUrl } ?: return

        state.selectedItem = item
        registration().onItemChanged(item)

        // The season is the first lineup that contains the item. An item that belongs to no lineup
        // leaves the season unchanged.
        val lineup: ShowLineup? = findLineup { item in it.items }

        this.applyLineup(lineup)
    }

    private val showFlow = showRepository.getCache()

    private val statusFlow = playbackStatusRepository.cache

    private val refreshEvents = MutableSharedFlow<Unit>(replay = 1)

    private fun isEpisode(item: ShowLineupItem): Boolean = item.mediaType == MediaType2.EPISODE

    /**
     * A null mediaId becomes "", which keeps OttMediaInfo.mediaId non-null.
     */
    private fun nameOrEmpty(item: ShowLineupItem): String = item.mediaId ?: ""

    private fun buildPlaybackContext(
        playbackContext: PlaybackContext,
        selectedItem: ShowLineupItem?,
    ): VideoRequest? {
        // Returns null when nothing is selected or the selected item is restricted. The caller
        // still stores and broadcasts that null.
        if (selectedItem == null || !isItemAvailable(selectedItem.url)) {
            return null
        }
        // Only episodes get the prefetch provider and a window of neighbouring items. Any other
        // type plays as a one-item playlist.
        val provider = if (isEpisode(selectedItem)) episodeSelector else null

        // Asks for up to five episodes on each side of the selection. ShowState decides how the
        // window is built.
        val adjacentItems = if (isEpisode(selectedItem)) {
            state.getAdjacentItems(
                previousItemCount = 5,
                nextItemCount = 5,
                filterBlock = { isEpisode(it) },
            )
        } else {
            null
        }
        val items = adjacentItems?.map { it.createPlayerItem() }
            ?: listOf(selectedItem.createPlayerItem())

        // Matched by mediaId among the converted items; the result is null when no entry matches.
        val startItem = items.find { it.mediaId == selectedItem.mediaId }

        return VideoRequest(
            playlist = items,
            enableAutomaticChaining = playbackContext.enableAutomaticChaining,
            playbackContext = playbackContext,
            startMediaInfoInPlaylist = startItem,
            prefetchMediaInfoService = provider,
            3,
        )
    }

    // ---- Public API ----
    override fun getSeasonItems(seasonNo: Int): List<ItemModel> {
        // Items with a null or blank mediaId are dropped from the season list.
        return state.getSeasonItems(seasonNo)
            .filter { !it.mediaId.isNullOrBlank() }
            .map { item ->
                val isItemAvailable = isItemAvailable(item.url)
                val isSelected = state.selectedItem == item

                ItemModel(
                    itemTitle = item.title,
                    url = item.url,
                    imageTitle = item.title,
                    imageUrl = item.imageCard?.url,
                    title = item.infoTitle,
                    duration = DurationFormatter.formatSeconds(item.metadata?.duration),
                    description = item.description,
                    isDurationVisible = item.infoTitle.isNullOrBlank() == false && item.metadata?.duration != null,
                    isVideoCardDescriptionVisible = !isSelected,
                    isPremiumTagVisible = isItemAvailable && !item.isPremium,
                    isCrownVisible = item.isPremium,
                    isAvailable = isItemAvailable,
                    isSelected = isSelected,
                )
            }
    }

    override fun getSeasonNumber(itemUrl: String): Int? {
        // Returns seekInPercent from the first status with this episode URL, or null when there is
        // none.
        return state.mediaPlaybackStatuses.find { it.episodeUrl == itemUrl }?.seekInPercent
    }

    override fun getEpisodeNumber(itemUrl: String): Int? {
        // Returns seekInSeconds from the first status with this episode URL, or null when there is
        // none.
        return state.mediaPlaybackStatuses.find { it.episodeUrl == itemUrl }?.seekInSeconds
    }

    override fun isItemAvailable(itemUrl: String): Boolean {
        // An unknown URL counts as unavailable. Otherwise the result is the negation of
        // isRestricted for the item's tier against the user's current tier.
        val item = findItem { it.url == itemUrl } ?: return false

        val userTier = userMembershipStatusService.tier
        return !StatusEvaluator.isRestricted(item.tier, userTier)
    }

    override fun selectTrailer(itemUrl: String) {
        // Only records the target. The selection moves on the next refreshSelection, which runs on
        // the next show or status update.
        state.autoSelectItemUrl = itemUrl
    }

    override suspend fun loadShow(showUrl: String): Result<MediaPlaybackState> {
        // A signed-out user's statuses are requested under "anonymous".
        val userId = userMembershipStatusService.userId() ?: "anonymous"
        val playbackStatusResult = playbackStatusRepository.getMediaPlaybackStatuses(userId, showUrl)
        return when (playbackStatusResult) {
            // A show with no saved statuses has none selected.
            is Result.Success -> Result.Success(playbackStatusResult.value ?: MediaPlaybackState(null))

            is Result.Error -> {
                // Errors are logged and returned unchanged.
                loggerService.logError(TAG, playbackStatusResult.throwable)
                playbackStatusResult
            }
        }
    }

    override fun canPlayItem(itemUrl: String): Boolean {
        // Uses canAccess rather than isRestricted. An unknown URL gives false.
        val item = findItem { it.url == itemUrl } ?: return false
        val userTier = userMembershipStatusService.tier
        return StatusEvaluator.canAccess(item.tier, userTier)
    }

    override fun requiresSignIn(itemUrl: String): Boolean {
        // An unknown URL gives false.
        val item = findItem { it.url == itemUrl } ?: return false
        return StatusEvaluator.requiresUpgrade(item.tier, userMembershipStatusService.tier)
    }

    override fun requiresExtraSubscription(itemUrl: String): Boolean {
        // An unknown URL gives false.
        val item = findItem { it.url == itemUrl } ?: return false
        return StatusEvaluator.isExtraRequired(item.tier, userMembershipStatusService.tier)
    }

    override fun prepareItem(itemUrl: String, resume: Boolean) {
        // Set before selecting, so the next createPlayerItem for this item sees it. Passing true
        // drops any pending auto-selection.
        resumeSelectedItem = resume
        selectItem(itemUrl, true)
    }

    override suspend fun loadShowContent(
        showUrl: String,
        content: String,
        userTier: Tier?,
    ): Result<Show> {
        // A non-empty content path becomes the target showUrl plus content, unless a target is
        // already pending. The repository gets userTier, or the default from orStandard when it is
        // null.
        if (content.isNotEmpty()) {
            if (state.autoSelectItemUrl == null) {
                state.autoSelectItemUrl = showUrl.appendPath(content)
            }
        }
        return showRepository.loadProgram(
            programUrl = showUrl,
            content = content,
            tier = userTier.orStandard(),
        )
    }

    fun findByMediaId(mediaId: String): ShowLineupItem? {
        return findItem { it.mediaId == mediaId }
    }

    /**
     * Replays show, season and item to the listener in that order, skipping any that are null.
     */
    fun syncState() {
        val listener = registration()

        state.show?.let {
            listener.onShowChanged(it)
        }

        state.selectedSeasonNumber?.let {
            listener.onSeasonChanged(it)
        }

        state.selectedItem?.let {
            listener.onItemChanged(it)
        }
    }

    override fun getItem(itemUrl: String): ShowLineupItem? {
        return findItem { it.url == itemUrl }
    }

    override fun getMediaUrl(mediaId: String): String {
        // Returns "" when no item has this mediaId.
        return findByMediaId(mediaId)?.url.orEmpty()
    }

    override fun getSeasonTitle(seasonNo: Int): String? {
        return state.getSeasonTitle(seasonNo)
    }

    override fun isItemSelected(itemUrl: String): Boolean {
        // Searches availableItems by assetUrl, not the lineup, and applies the same tier check as
        // isItemAvailable.
        val cardItem = findVideo { it.assetUrl == itemUrl } ?: return false
        val userTier = userMembershipStatusService.tier
        return !StatusEvaluator.isRestricted(cardItem.tier, userTier)
    }

    override fun selectItem(itemUrl: String, clearAutoSelect: Boolean) {
        // Clearing lets later refreshes fall back to the show's default item.
        if (clearAutoSelect) {
            state.autoSelectItemUrl = null
        }
        selectItem(itemUrl)
    }

    override fun setPlaybackEventHandler(playbackContext: PlaybackContext) {
        val request = buildPlaybackContext(
            playbackContext = playbackContext,
            selectedItem = state.selectedItem,
        )
        state.currentVideoRequest = request

        registration().onVideoRequestChanged(request)
    }

    private fun ShowLineupItem.createPlayerItem(): OttMediaInfo {
        // The status is matched by this item's url; showUrl is whatever follows the slash in that
        // url.
        val status: MediaPlaybackStatus? = state.mediaPlaybackStatuses.firstOrNull { it.episodeUrl == url }

        val showUrl = url.afterSlash()
        val showTitle = state.show?.title ?: ""
        val isStandaloneContentMovie = ContentType.isStandalone(state.show?.contentType)
        val premiereInText = if (isStandaloneContentMovie) null else this.title
        val allLineups = state.show?.content.orEmpty().flatMap { it.showLineups }
        val lineup = allLineups.firstOrNull { it.items.contains(this) }
        // Season and episode are zero-padded, so season 3, episode 7 of "Show" gives the analytics
        // title "Show - S03E07". A missing episode number becomes empty.
        val season = lineup?.seasonNumber?.toString()?.padStart(2, '0')
        val episode = episodeNumber?.toString()?.padStart(2, '0') ?: ""

        val title = if (isStandaloneContentMovie) {
            showTitle
        } else {
            "$showTitle - S${season}E$episode"
        }

        val streamType = if (mediaType == MediaType2.LIVETOVOD) StreamType.QUICKTURN else StreamType.VOD
        val appCode = getAppCode.getAppCode(streamType)
        val code = ServiceCodes(appCode)

        // The three listed service codes play with the HLS tech; every other code uses DASH.
        val tech = if (code == ServiceCodes.getGemCode() || code == ServiceCodes.getMedianetLiveCode() ||
            code == ServiceCodes.getMedianetCode()
        ) {
            TechDefaults.hlsTech
        } else {
            TechDefaults.dashTech
        }

        // Standard devices get English content language; all other devices get French.
        val language = if (PlatformDetector.isStandardDevice()) {
            Language2.ENGLISH
        } else {
            Language2.FRENCH
        }

        val isLive = false // a catalogue show (ShowDto) has no live flag: live streams play through app.live.LiveService
        // Any device type other than TV gets the mobile manifest.
        val manifestType = if (deviceFormFactor.getDeviceType() != DeviceType.TV) {
            ManifestType.MOBILE
        } else {
            ManifestType.TV
        }

        // Completed items, and a selected item prepared without resume, restart from 0. Otherwise the saved seek position in seconds becomes the
        // resume position in milliseconds, and a missing status also starts at 0.
        val resumePositionMs = if (status?.isCompleted.orFalse() || (!resumeSelectedItem && this == state.selectedItem)) {
            0L
        } else {
            secondsToMillis(status?.seekInSeconds ?: 0)
        }

        // Seconds are scaled to milliseconds below, e.g. 1500 becomes 1 500 000.
        val duration = metadata?.duration
        // Because isLive is fixed false, status support depends only on the item being an episode
        // or LIVETOVOD.
        val isPlaybackStatusSupported = (mediaType == MediaType2.EPISODE || mediaType == MediaType2.LIVETOVOD) && !isLive
        return OttMediaInfo(
            mediaId = nameOrEmpty(this),
            appCode = appCode,
            tech = tech,
            manifestType = manifestType,
            title = showTitle,
            mediaType = streamType,
            subTitle = premiereInText,
            tier = tier.name,
            itemUrl = url,
            showUrl = showUrl,
            durationInMs = duration?.let { it * 1000 },
            completionTime = completionTime,
            isPlaybackStatusSupported = isPlaybackStatusSupported,
            contentLanguage = language,
            startSeekTimeMs = resumePositionMs,
            analyticsInfo = AnalyticsMediaInfo(
                type = AnalyticsMediaType.VIDEO_TOU_TV,
                id = this.mediaId.toString(),
                title = title,
                extraInfo = mapOf(
                    "itemUrl" to this.url,
                ),
            ),
        )
    }

    private fun findLineup(predicate: (ShowLineup) -> Boolean): ShowLineup? {
        // Returns the first season lineup that matches, or null when none does.
        return state.getSeasons().firstOrNull { predicate(it) }
    }

    private fun Show.applyShowDetails() {
        state.show = this
        syncState()
    }

    override fun start() {
        // Both subscriptions are keyed by this instance's uniqueId. Each callback ends in
        // refreshSelection, so either update can change the selected item.
        showFlow.requestPage(this.uniqueId()) { page ->
            applyShow(page)
        }

        statusFlow.observePlaybackStatus(this.uniqueId()) { page ->
            applyPlaybackStatus(page)
        }
    }

    override fun stop() {
        // Clears both caches that start subscribed to.
        showFlow.clear()
        statusFlow.clear()
    }

    private fun findVideo(predicate: (CardItem) -> Boolean): CardItem? {
        // Searches the card items in availableItems rather than the lineup items.
        return state.availableItems.firstOrNull(predicate)
    }
}
