/*
 * Caches the results of live-schedule requests and serves them through read-only properties.
 * fetchRegion and fetchCurrentLive both pass a successful Live to applyLiveResult; an error result
 * leaves the earlier cached state as it was. refresh looks at regionId to pick which of those two
 * fetches to repeat. setItem stores a selected item, which brand, liveType, mediaId and liveInfo
 * read from. release turns that item into a VideoRequest and sends it to every callback registered
 * through observeEvents.
 */
package app.live

import app.configuration.usecase.GetAppCode
import app.feed.Image
import app.feed.Tier
import app.live.feed.findFeedUrl
import api.OttRemoteService
import app.live.feed.LiveLineup
import app.live.model.LiveFeed
import app.live.model.LiveItem
import live.Live
import live.LiveEvent
import app.resources.ResourceProvider
import result.Result
import player.core.PlaybackContext
import player.core.StreamType
import player.core.VideoRequest
import player.tracks.ConsoleStrings
import java.util.concurrent.ConcurrentHashMap

class LiveServiceImpl(
    private val liveRepository: OttRemoteService,
    private val resourceService: ResourceProvider,
    private val getAppCode: GetAppCode,
) : LiveService {

    /**
     * 0 means no region. refresh calls fetchRegion only when this is positive, so a zero or
     * negative id passed to fetchRegion makes refresh fall back to fetchCurrentLive.
     */
    var regionId: Int = 0
        private set
    private var liveTitle: String = ""
    private var liveFeeds: List<LiveFeed> = emptyList()
    private var remainingFeedItems: List<LiveItem> = emptyList()
    private var networkImage: Image? = null
    private var regions: List<LiveLineup> = emptyList()
    private var liveUrl: String? = null
    override var currentFeedItem: LiveItem? = null
        private set
    private var description: String = ""
    private var label: String = ""
    private var eventId: Int = 0
    private var liveEvent: LiveEvent? = null
    var selectedLive: LiveItem? = null
        private set

    /**
     * Callbacks are keyed by the caller's key, so registering again under the same key replaces
     * the earlier callback.
     */
    private val externalListeners =
        ConcurrentHashMap<String, (VideoRequest) -> Unit>()

    override fun observeEvents(
        uniqueKey: String,
        onChanged: (VideoRequest) -> Unit,
    ) {
        externalListeners[uniqueKey] = onChanged
    }

    override fun setSelectedId(uniqueKey: String) {
        // Removes the callback stored under this key. A key that was never registered changes
        // nothing.
        externalListeners.remove(uniqueKey)
    }

    override suspend fun fetchRegion(regionId: Int): Result<Live> {
        // The id is stored before the request runs, so even a failed fetch makes later refreshes
        // target this region.
        this.regionId = regionId

        val remoteLive = liveRepository.getLive(this.regionId)

        when (remoteLive) {
            is Result.Success -> {
                applyLiveResult(remoteLive.value)
            }

            is Result.ErrorReport -> Unit
        }
        return remoteLive
    }

    override val feedItems: List<LiveItem>
        get() = remainingFeedItems

    override val similarItems: List<LiveFeed>
        get() = liveFeeds

    override val adInfo: Image?
        get() = networkImage

    override suspend fun fetchCurrentLive(): Result<Live> {
        // Resetting to 0 makes later refresh calls repeat fetchCurrentLive.
        regionId = 0

        val remoteLive = liveRepository.getLive()

        when (remoteLive) {
            is Result.Success -> {
                applyLiveResult(remoteLive.value)
            }

            is Result.ErrorReport -> Unit
        }
        return remoteLive
    }

    // Notify every registered listener with the given value
    private fun <T> ConcurrentHashMap<String, (T) -> Unit>.notifyListeners(value: T) {
        // Callbacks run in the map's iteration order, which need not match the order they were
        // registered in.
        values.forEach { it(value) }
    }

    private fun applyLiveResult(result: Live) {
        networkImage = result.freeTv.network
        // For example, items [A, B, C] give A as the current item and [B, C] as feedItems. An
        // empty list gives null and an empty list.
        currentFeedItem = result.freeTv.items.firstOrNull()
        liveTitle = result.freeTv.title
        remainingFeedItems = result.freeTv.items.drop(1)
        liveFeeds = result.munichChannelUrls
        regions = result.streams
        // The URL is looked up for the current item against this same result's channel feeds, and
        // sessionId exposes it.
        liveUrl = findFeedUrl(
            liveItem = currentFeedItem,
            liveFeeds = result.munichChannelUrls
        )
    }

    override suspend fun fetchEvent(eventId: Int): Result<LiveEvent> {
        // The id is kept even when the request fails, and liveEvent then keeps its previous value.
        this.eventId = eventId

        val remoteLive = liveRepository.getLiveEvent(eventId)

        when (remoteLive) {
            is Result.Success -> {
                liveEvent = remoteLive.value
            }

            is Result.ErrorReport -> Unit
        }
        return remoteLive
    }

    override fun getFeedById(feedId: Int): LiveItem? {
        // Search order is the current item, then the remaining feed items, then the items of every
        // lineup. The first match wins, and null is returned if nothing matches.
        currentFeedItem?.feedId?.let {
            if (it == feedId) {
                return currentFeedItem
            }
        }
        return feedItems.find { it.feedId == feedId }
            ?: relatedItems.flatMap { it.items }.find { it.feedId == feedId }
    }

    override fun release() {
        // Nothing is sent when no item has been set through setItem, or when the factory returns
        // null metadata.
        selectedLive?.let {
            val metadata = LiveAnalyticsFactory.buildMediaType(
                item = it,
                channelTitle = resourceService.getString(ConsoleStrings.defaultTitle),
                getAppCode = getAppCode
            )

            metadata?.let {
                // Each listener receives a one-entry playlist with autoplay and automatic chaining
                // turned off.
                externalListeners.notifyListeners(
                    VideoRequest(
                        playlist = listOf(it),
                        enableAutomaticChaining = false,
                        playbackContext = PlaybackContext(
                            enableAutoPlay = false,
                            enableAutomaticChaining = false
                        )
                    )
                )
            }

        }
    }

    override val brand: String?
        get() = selectedLive?.streamTitle

    override val liveType: StreamType
        get() = toLiveType(selectedLive?.feedType)

    override val channelTitle: String?
        get() = selectedLive?.url?.toEnglishUrl()

    override val mediaId: String?
        get() = selectedLive?.idMedia

    override fun setItem(selectedLive: LiveItem) {
        this.selectedLive = selectedLive
    }

    override fun containsItem(item: LiveItem): Boolean {
        // Only lineup items are checked, so the current item and feedItems count only if a lineup
        // also contains them.
        return (relatedItems.flatMap { it.items }).contains(item)
    }

    override val sessionId: String?
        get() = liveUrl

    override val displayTitle: String
        get() = description

    override val title: String
        get() = liveTitle

    override suspend fun refresh(): Result<Live> {
        return if (regionId > 0) {
            fetchRegion(regionId)
        } else {
            fetchCurrentLive()
        }
    }

    override val status: LiveEvent?
        get() = liveEvent

    override val language: String
        get() = label

    override val relatedItems: List<LiveLineup>
        get() = regions

    override val liveInfo: Tier?
        get() = selectedLive?.tier

}
