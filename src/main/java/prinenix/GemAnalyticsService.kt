/*
 * Turns CMS metadata for a live channel or an on-demand video into a ContentAnalyticsItem and
 * attaches an event adapter for it to the player. Each public call fetches and maps on
 * ioDispatcher. On success it switches to mainDispatcher to build an EventAnalyticsController and
 * an EventAnalyticsAdapter. The newest adapter is kept in eventAdapter and registered under a
 * fixed key, so each new session replaces the previous listener. An app pause is forwarded to that
 * adapter, and before the first successful fetch it reaches nothing.
 */
package prinenix

import android.util.Log
import app.live.LiveService
import eventanalytics.EventAnalyticsController
import eventbus.EventBus
import items.ClBaseItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cm.PauseListener
import cm.PauseListenerRegistry
import ottanalytics.OttAnalyticsEndpointRepository
import services.PlayerController
import tv.tou.android.component.analytics.bus.events.models.items.live.LiveTvEntry
import tv.tou.android.component.analytics.models.Cms

class GemAnalyticsService(
    private val eventBus: EventBus,
    private val ottAnalyticsEndpointRepository: OttAnalyticsEndpointRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    gemAnalyticsAppLifecycleObserver: PauseListenerRegistry
) {
    private lateinit var eventAnalyticsController: EventAnalyticsController
    /**
     * Stays null until sendAnalyticsEvents first runs, and the pause listener reads it, so a pause
     * always reaches the adapter of the latest session.
     */
    private var eventAdapter: EventAnalyticsAdapter? = null

    init {
        gemAnalyticsAppLifecycleObserver.addListener(
            "PrineNixEventsAdapter",
            object : PauseListener {
                override fun onPause() {
                    eventAdapter?.handleAppLifecycleEvent()
                }
            }
        )
    }

    /**
     * For " news, sports,,live " the split gives four pieces, trimming leaves one of them empty,
     * and the filter returns [news, sports, live].
     */
    private fun splitKeywords(keywords: String): List<String> =
        keywords.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Returns null when cms or its content is null. A missing id becomes an empty string and a
     * missing length gives a duration of -1. The channel flag is true only when the service
     * language is empty, and the LiveTvEntry carries only the content id.
     */
    private fun toLiveItem(cms: Cms?, liveService: LiveService): ContentAnalyticsItem? =
        cms?.content?.let { item ->
            ContentAnalyticsItem(
                clBaseItem = ClBaseItem(id = item.id ?: "", title = item.title),
                seriesTitleStr = item.media.mediaTitle,
                duration = item.media.length?.toLong() ?: -1,
                genreStr = item.genre.level1 ?: "",
                seasonNumberStr = item.media.season ?: "",
                episodeInSeasonNumberStr = item.media.episode ?: "",
                isLiveBool = true,
                isChannelBool = liveService.language.isEmpty(),
                liveKeywordsList = item.keywords?.let { splitKeywords(it) },
                liveTvEntry = LiveTvEntry(guid = null, title = null, description = null, keywords = null, defaultThumbnailUrl = null,
                    liveDisplayCategory = null, liveDisplayTemplate = null, isOnDemand = null, sport = null, type = null,
                    id = item.id, isPremium = null, liveImage = null, region = null, staticImage = null),
                contentTierStr = item.tier,
                streamType = item.media.streamType
            )
        }

    /**
     * Same mapping as toLiveItem, but with both flags false and no keywords or LiveTvEntry.
     */
    private fun toVodItem(cms: Cms?): ContentAnalyticsItem? =
        cms?.content?.let { item ->
            ContentAnalyticsItem(
                clBaseItem = ClBaseItem(id = item.id ?: "", title = item.title),
                seriesTitleStr = item.media.mediaTitle,
                duration = item.media.length?.toLong() ?: -1,
                genreStr = item.genre.level1 ?: "",
                seasonNumberStr = item.media.season ?: "",
                episodeInSeasonNumberStr = item.media.episode ?: "",
                isLiveBool = false,
                isChannelBool = false,
                contentTierStr = item.tier,
                streamType = item.media.streamType
            )
        }

    /**
     * Both fetch paths call this on mainDispatcher, and removing the key before adding keeps a
     * single adapter registered on the player's events service.
     */
    private fun sendAnalyticsEvents(item: ContentAnalyticsItem, playerController: PlayerController<*>) {
        val analyticsController = EventAnalyticsController(item, eventBus)
        eventAnalyticsController = analyticsController

        eventAdapter = EventAnalyticsAdapter(analyticsController, playerController).also { adapter ->
            // Replace any adapter registered for an earlier session
            playerController.eventsService.removePlayerListener("PrineNixEventsAdapter")
            playerController.eventsService.addPlayerListener(
                "PrineNixEventsAdapter",
                adapter
            )
        }
    }

    fun getOTTAnalyticsCmsForLive(liveService: LiveService, playerController: PlayerController<*>) {
        CoroutineScope(ioDispatcher).launch {
            val item = toLiveItem(
                ottAnalyticsEndpointRepository.fetchLiveCms(liveService.channelTitle.toString()),
                liveService
            )
            // A null mapping is only logged, which leaves any adapter from an earlier session in
            // place.
            if (item == null) {
                Log.e("getOTTAnalyticsCms", "Cms response is null")
                return@launch
            }

            withContext(mainDispatcher) {
                sendAnalyticsEvents(item, playerController)
            }
        }
    }

    fun getOTTAnalyticsCmsForVod(id: String?, playerController: PlayerController<*>) {
        CoroutineScope(ioDispatcher).launch {
            // A null id is sent to the repository as an empty string.
            val item = toVodItem(ottAnalyticsEndpointRepository.fetchVodCms(id ?: ""))
            if (item == null) {
                Log.e("getOTTAnalyticsCms", "Cms response is null")
                return@launch
            }

            withContext(mainDispatcher) {
                sendAnalyticsEvents(item, playerController)
            }
        }
    }

    companion object
}
