/*
 * Converts incoming analytics events into calls on AnalyticsTracker, choosing an event type and
 * building a list of AnalyticsParam values for each. track is the entry point: player events go to
 * one private fire method per player event type, sign-in events go to three parameterless tracker
 * calls, and any other event is resolved to a page type by the delegated PageEventProcessor. That
 * resolved event is then passed to process and to firePageViewed in that order. firePageViewed
 * either fetches page metadata from the OTT endpoint on a background coroutine, or builds the page
 * parameters locally from fixed tables keyed by page type. The tablet flag and the PendingValues
 * getters feed both paths, and PendingValues is read anew on every call.
 */
package analytics

import android.content.Context
import analytics.bus.AnalyticsEvent
import events.AnalyticsEventType
import events.AnalyticsParam
import events.ContentMediaType
import analytics.bus.EventListener
import analytics.bus.PageViewedEvent
import analytics.bus.SignInEvent
import image.params.PendingValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.live.feed.LiveLineup as LiveStreamList
import models.CLFolderItem
import models.FolderItem
import analytics.bus.PageViewEvent as ItemPageEvent
import page.PageItem
import eventanalytics.MediaEvent as PlayerEvent2
import items.VideoItem
import parsing.NumberParsing
import app.analytics.pageview.PageEventProcessor
import ottanalytics.OttAnalyticsEndpointRepository
import app.util2.nullIfEmpty
import tracker.AnalyticsTracker
import device.utils.DeviceUtils as DeviceInfo
import util.TitleFormatter

/**
 * Turns player, sign-in and page-view events into analytics tracker calls.
 */
class GemAnalyticsProcessor(
    context: Context,
    val analytics: AnalyticsTracker,
    val ottAnalyticsEndpointRepository: OttAnalyticsEndpointRepository,
    private val pageEventProcessor: PageEventProcessor,
) : EventListener<AnalyticsEvent>, PageEventProcessor {

    /**
     * Read once from the context at construction and reused by every tablet-only branch in
     * buildPageTitle and firePageViewed.
     */
    private val isTablet: Boolean = DeviceInfo.isTablet(context)

    /**
     * A live item always reports -1 as its duration, whatever its duration field holds, so
     * downstream data can tell live streams from on-demand ones.
     */
    private fun getDuration(videoItem: VideoItem): Long {
        return if (videoItem.isLive) -1L else videoItem.duration
    }

    /**
     * Always yields exactly one genre param. The item's genre is lowercased when it has either a
     * primary or a secondary genre; otherwise defaultGenre is sent as it is, without lowercasing.
     */
    private fun genreParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        val item = playerEvent2.item
        val genre = if (!item.hasPrimaryGenre() && !item.hasSecondaryGenre()) null else item.genre.lowercase()
        return if (genre != null) {
            arrayOf(AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_GENRE, genre))
        } else {
            arrayOf(AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_GENRE, item.defaultGenre))
        }
    }

    /**
     * A null or empty keyword value adds nothing, so the spread into the tracker call simply
     * contributes no entry.
     */
    private fun keywordParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        val keywords = playerEvent2.item.keywords
        return if (!keywords.isNullOrEmpty()) {
            arrayOf(AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_LIVE_KEYWORDS, keywords))
        } else {
            emptyArray()
        }
    }

    /**
     * Non-live items are full programs whatever isBroadcast says; only live items are split into
     * broadcast and event coverage by isBroadcast.
     */
    private fun getMediaType(videoItem: VideoItem): ContentMediaType {
        return if (!videoItem.isLive) ContentMediaType.CONTENT_MEDIA_TYPE_FULL_PROGRAM else if (videoItem.isBroadcast) ContentMediaType.CONTENT_MEDIA_TYPE_BROADCAST else ContentMediaType.CONTENT_MEDIA_TYPE_EVENT_COVERAGE
    }

    /**
     * Builds the core content params shared by nearly every playback event. The three branches set
     * the feature name and position from chain play, from a resume position, or from the pending
     * values, in that priority.
     */
    private fun contentParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        val item = playerEvent2.item
        var featurePosition: String? = null
        val featureName: Any?
        if (playerEvent2.isChainPlay) {
            // Chain play is checked first, so a chained item that also has a resume position
            // reports chain play with a null feature position.
            PendingValues.end()
            featureName = ContentMediaType.FEATURE_NAME_CHAIN_PLAY
        } else if (item.resumePosition > -1L) {
            // As in the chain-play branch, PendingValues.end() runs before the params are built;
            // the third branch reads PendingValues without calling it.
            PendingValues.end()
            featurePosition = item.resumePosition.toString()
            featureName = ContentMediaType.FEATURE_NAME_RESUMED_PLAYBACK
        } else {
            // The normalized payment status becomes the feature position only when it is
            // non-empty; an empty result leaves featurePosition null.
            val normalized = TitleFormatter.normalize(PendingValues.getPaymentStatus())
            if (normalized.isNotEmpty()) {
                featurePosition = normalized
            }
            featureName = PendingValues.getOtpCode()
        }
        // Returns eleven params, and FEATURE_NAME or FEATURE_POSITION may carry null values;
        // duration comes from getDuration, so live items send -1.
        return arrayOf(
            AnalyticsParam(AnalyticsParam.Key.CONTENT_ID, item.id),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SHOW, item.showTitle),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TIER, item.tier),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TITLE, item.displayTitle),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_TYPE, getMediaType(playerEvent2.item)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_STREAMTYPE, playerEvent2.item.streamType),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_DURATION, getDuration(playerEvent2.item)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_EPISODE, item.episode),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SEASON, item.season),
            AnalyticsParam(AnalyticsParam.Key.FEATURE_NAME, featureName),
            AnalyticsParam(AnalyticsParam.Key.FEATURE_POSITION, featurePosition),
        )
    }

    /**
     * Only the LiveHome page event has a title here, its id; every other event yields null, which
     * firePageViewed sends as the second subsection.
     */
    private fun getEventTitle(analyticsEvent: AnalyticsEvent): String? {
        if (analyticsEvent is PageViewedEvent.LiveHome) {
            return analyticsEvent.id
        }
        return null
    }

    /**
     * The sport param is added only when the item's sport is non-null.
     */
    private fun sportParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        val sport = playerEvent2.item.sport
        return if (sport != null) arrayOf(AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SPORT, sport)) else emptyArray()
    }

    /**
     * Builds a page title from the PageItem carried by an item page event; any other event has no
     * item and falls through every check to null. The checks run in order and the first match
     * wins, so tablet cases shadow the phone-only ones below them.
     */
    private fun buildPageTitle(event: AnalyticsEvent): String? {
        val item: PageItem? = if (event is ItemPageEvent) event.item else null
        // On tablets, a live stream lineup gets a fixed title before any other rule is tried.
        if (isTablet && item != null && item.data is LiveStreamList) {
            return "List of live streams"
        }
        if (isTablet && item != null) {
            item.data
        }
        // On tablets, branded content uses the plain item title, so the show-and-season form below
        // applies only on phones or to unbranded items.
        if (isTablet && item != null && item.isCbcContent) {
            return "Northwind " + item.title
        }
        // Builds the brand prefix, then the show title and season. For example, showTitle "Arctic"
        // with season 2 gives the prefix followed by "Arctic 2".
        if (item != null && item.isCbcContent && item is VideoItem) {
            return "Northwind " + item.showTitle + " " + item.season
        }
        // Folder items flagged as folders use their section name and title; a null section is
        // concatenated as it is.
        if (item != null && item.isFolder && item is FolderItem) {
            val section = item.section
            return "Northwind " + section?.name + " " + item.title
        }
        // Remaining folder items are titled from the genre path of their CLFolderItem data, plus a
        // label and a kind picked by keyword.
        if (item is FolderItem) {
            val clFolderItem = item.data as CLFolderItem
            var kind = ""
            // The list starts with two empty strings, and the genre path segments follow them;
            // only the exact segments "Featured", "All", "Shows" and "Documentaries" affect the
            // result.
            val pathParts = mutableListOf("", "")
            pathParts.addAll(clFolderItem.genrePath?.split("/") ?: emptyList())
            // Adding "Featured" here makes the label Featured on tablets regardless of the path,
            // because Featured is tested before All.
            if (isTablet && item.isFeatured) {
                pathParts.add("Featured")
            }
            // Example: genrePath "Shows/All" gives segments ["", "", "Shows", "All"], so label
            // "All" and kind "Shows", and the title ends "All Shows". A null path with title
            // "Drama" gives "Drama Genre" followed by an empty kind, which leaves a trailing
            // space.
            val label = if (pathParts.contains("Featured")) {
                "Featured"
            } else if (pathParts.contains("All")) {
                "All"
            } else {
                clFolderItem.title + " Genre"
            }
            if (pathParts.contains("Shows")) {
                kind = "Shows"
            } else if (pathParts.contains("Documentaries")) {
                kind = "Documentaries"
            }
            return "Northwind $label $kind"
        }
        // A video item that matched none of the earlier rules uses its show and episode titles.
        if (item is VideoItem) {
            return "Northwind " + item.showTitle + " " + item.episodeTitle
        }
        return null
    }

    /**
     * Adds CONTENT_AREA only when the player item is a PageItem, and defaults it to "video" when
     * the item has no content area.
     */
    private fun areaParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        val item = playerEvent2.item as? PageItem
        return if (item != null) {
            arrayOf(AnalyticsParam(AnalyticsParam.Key.CONTENT_AREA, item.contentArea ?: "video"))
        } else {
            emptyArray()
        }
    }

    /**
     * Chapter params for chapter starts. Missing totals, playhead and chapter position pass 1 as
     * the second argument to parseLongOr, while chapter length and offset pass 0.
     */
    private fun chapterParams(playerEvent2: PlayerEvent2): Array<AnalyticsParam> {
        // The last entry varies: for live items it is the region from liveEntry, which is null
        // when there is no entry, and otherwise it is a second CONTENT_MEDIA_SHOW entry.
        val regionOrShow = if (playerEvent2.item.isLive) {
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_REGION, playerEvent2.item.liveEntry?.region)
        } else {
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SHOW, playerEvent2.item.showTitle)
        }
        return arrayOf(
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaChapter"),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_DURATION, getDuration(playerEvent2.item)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_STREAMTYPE, playerEvent2.item.streamType),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_TYPE, getMediaType(playerEvent2.item)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_TOTAL_CHAPTERS, NumberParsing.parseLongOr(playerEvent2.totalChapters, 1L)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SHOW, playerEvent2.item.showTitle),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_EPISODE, playerEvent2.item.episode),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_SEASON, playerEvent2.item.season),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TITLE, playerEvent2.item.displayTitle),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, NumberParsing.parseLongOr(playerEvent2.playhead, 1L)),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_LENGTH, NumberParsing.parseLongOr(playerEvent2.chapterLength, 0L)),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_POSITION, NumberParsing.parseLongOr(playerEvent2.chapterPosition, 1L)),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_CHAPTER_OFFSET, NumberParsing.parseLongOr(playerEvent2.chapterOffset, 0L)),
            regionOrShow,
        )
    }

    /**
     * The ad break and ad events send only a component and a playhead; the playhead is converted
     * with toLong rather than parseLongOr, unlike the chapter events.
     */
    private fun fireAdBreakCompleted(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.COMPLETED,
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaAdBreak"),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
        )
    }

    /**
     * A break start also reports the break name, pod index and offset taken directly from the
     * event.
     */
    private fun fireAdBreakStarted(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.STARTED,
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaAdBreak"),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_NAME, playerEvent2.adBreakName),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_POD_INDEX, playerEvent2.adBreakPodIndex),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_BREAK_OFFSET, playerEvent2.adBreakOffset),
        )
    }

    private fun fireAdCompleted(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.COMPLETED,
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaAd"),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
        )
    }

    /**
     * An ad start reports the ad's player name, length, name, id and pod position alongside the
     * playhead.
     */
    private fun fireAdStarted(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.STARTED,
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaAd"),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_PLAYER_NAME, playerEvent2.adPlayerName),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_LENGTH, playerEvent2.adLength),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_NAME, playerEvent2.adName),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_ID, playerEvent2.adId),
            AnalyticsParam(AnalyticsParam.Key.PLAYER_MEDIA_AD_POD_POSITION, playerEvent2.adPodPosition),
        )
    }

    /**
     * Buffering, pausing, pinging and playing share one shape: the playhead, the "mediaContent"
     * component, then the full content params.
     */
    private fun fireBuffered(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.BUFFERED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaContent"),
            *contentParams(playerEvent2),
        )
    }

    /**
     * A chapter start combines chapter, genre, keyword, sport, area and content params in that
     * order, so keys such as CONTENT_TITLE and duration appear from both the chapter and the
     * content builders.
     */
    private fun fireChapterStarted(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.STARTED,
            *chapterParams(playerEvent2),
            *genreParams(playerEvent2),
            *keywordParams(playerEvent2),
            *sportParams(playerEvent2),
            *areaParams(playerEvent2),
            *contentParams(playerEvent2),
        )
    }

    /**
     * One handler serves both chapter completion and session completion; only the component value
     * tells them apart, and a missing playhead passes 0 to parseLongOr.
     */
    private fun fireChapterCompleted(playerEvent2: PlayerEvent2) {
        val analyticsParam = if (playerEvent2.type == PlayerEvent2.Type.SESSION_COMPLETE) {
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaSession")
        } else {
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaChapter")
        }
        analytics.track(
            AnalyticsEventType.COMPLETED,
            analyticsParam,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, NumberParsing.parseLongOr(playerEvent2.playhead, 0L)),
            *contentParams(playerEvent2),
        )
    }

    // Fetches the page's navigation analytics in the background and reports them as a loaded event.
    private fun sendOttLoadedEvent(pageViewedType: AnalyticsEvent.PageType, event: AnalyticsEvent) {
        // Only item page events carry an item; for others, the content id is null and the tier
        // fallback below uses "free".
        val item: PageItem? = if (event is ItemPageEvent) event.item else null
        var section: String? = null
        var subsection: String? = null
        // Home (the featured page), LogIn and TryPremium (the subscription page) are compared by equality, the rest by type.
        // Any other event leaves page null, and then nothing is fetched or tracked.
        val page: String? = when {
            event == PageViewedEvent.Home -> "Featured"
            event is PageViewedEvent.Account -> "Account"
            event is PageViewedEvent.LiveHome -> "Live"
            event is PageViewedEvent.Show -> {
                section = event.showId
                subsection = event.seasonId
                "Show"
            }
            event == PageViewedEvent.LogIn -> "Login"
            event == PageViewedEvent.TryPremium -> {
                section = "Marketing"
                "Subscription"
            }
            event is PageViewedEvent.LiveEvent -> {
                section = event.id
                "Live_Event"
            }
            event is PageViewedEvent.EventGuide -> {
                section = event.id
                "SolsaRo"
            }
            event is PageViewedEvent.Section -> {
                section = event.id
                "section"
            }
            else -> null
        }
        // Each call creates its own IO scope, and nothing in this class cancels it, so the fetch
        // and the tracking call run after this method returns and off the caller's thread.
        if (page != null) {
            CoroutineScope(Dispatchers.IO).launch {
                // The platform string is fixed as "phone_android", whether or not isTablet is set.
                val response = ottAnalyticsEndpointRepository.fetchNavigationAnalytics(page, section, subsection, platform = "phone_android")
                // A null response ends the coroutine without tracking anything, so this page view
                // is not reported through the local tables either.
                if (response != null) {
                    val contentArea = response.contentArea
                    val title = response.title
                    // An empty tier from the response falls back to the tier of a VideoItem, then
                    // to "free".
                    val contentTier = response.contentTier.ifEmpty { (item as? VideoItem)?.tier ?: "free" }
                    val contentType = response.contentType
                    val subsection1 = response.subsection1
                    val subsection2 = response.subsection2
                    val subsection3 = response.subsection3
                    // The payment status and the code are read when the response arrives, not when
                    // the page was viewed, so values changed during the fetch are what get sent.
                    val featurePosition = TitleFormatter.normalize(PendingValues.getPaymentStatus()).nullIfEmpty()
                    val params = mutableListOf(
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_AREA, contentArea),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_ID, item?.id),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_TIER, contentTier),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_TITLE, title),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_TYPE, contentType),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_1, subsection1),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_2, subsection2),
                        AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_3, subsection3),
                        AnalyticsParam(AnalyticsParam.Key.FEATURE_NAME, PendingValues.getOtpCode()),
                        AnalyticsParam(AnalyticsParam.Key.FEATURE_POSITION, featurePosition),
                    )
                    // Genre and season are optional in the response and are appended only when
                    // present, after the ten fixed params.
                    response.content.genre?.let { genre ->
                        params.add(AnalyticsParam(AnalyticsParam.Key.CONTENT_GENRE, genre))
                    }
                    response.content.media?.let { media ->
                        media.season?.let { season ->
                            params.add(AnalyticsParam(AnalyticsParam.Key.CONTENT_SEASON, season))
                        }
                    }
                    analytics.track(AnalyticsEventType.LOADED, *params.toTypedArray())
                }
            }
        }
    }

    /**
     * Pause events reuse the content-event shape with the PAUSED type.
     */
    private fun firePaused(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.PAUSED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaContent"),
            *contentParams(playerEvent2),
        )
    }

    /**
     * An ad ping carries no content params, only the playhead and the "mediaAd" component.
     */
    private fun firePingedAd(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.PINGED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaAd"),
        )
    }

    private fun firePinged(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.PINGED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaContent"),
            *contentParams(playerEvent2),
        )
    }

    private fun firePlayed(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.PLAYED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, playerEvent2.playhead.toLong()),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaContent"),
            *contentParams(playerEvent2),
        )
    }

    /**
     * Session start, streamed and watched events send the same param set as a chapter start,
     * without the chapter params.
     */
    private fun fireSessionStart(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.SESSION_START,
            *genreParams(playerEvent2),
            *keywordParams(playerEvent2),
            *sportParams(playerEvent2),
            *areaParams(playerEvent2),
            *contentParams(playerEvent2),
        )
    }

    private fun fireSignedIn() {
        analytics.track(AnalyticsEventType.SIGNED_IN)
    }

    private fun fireSignedOut() {
        analytics.track(AnalyticsEventType.SIGNED_OUT)
    }

    /**
     * A skip reports the "mediaChapter" component and passes 1 to parseLongOr as the playhead
     * fallback.
     */
    private fun fireSkipped(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.SKIPPED,
            AnalyticsParam(AnalyticsParam.Key.PLAYER_PLAYHEAD, NumberParsing.parseLongOr(playerEvent2.playhead, 1L)),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_MEDIA_COMPONENT, "mediaChapter"),
            *contentParams(playerEvent2),
        )
    }

    private fun fireStreamed(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.STREAMED,
            *genreParams(playerEvent2),
            *keywordParams(playerEvent2),
            *sportParams(playerEvent2),
            *areaParams(playerEvent2),
            *contentParams(playerEvent2),
        )
    }

    /**
     * Subscription always reports the premium OTT content type and no other params.
     */
    private fun fireSubscribed() {
        analytics.track(AnalyticsEventType.SUBSCRIBED, AnalyticsParam(AnalyticsParam.Key.CONTENT_TYPE, ContentMediaType.CONTENT_TYPE_OTT_PREMIUM))
    }

    private fun fireWatched(playerEvent2: PlayerEvent2) {
        analytics.track(
            AnalyticsEventType.WATCHED,
            *genreParams(playerEvent2),
            *keywordParams(playerEvent2),
            *sportParams(playerEvent2),
            *areaParams(playerEvent2),
            *contentParams(playerEvent2),
        )
    }

    /**
     * Both overrides forward to the wrapped PageEventProcessor, so page type resolution and any
     * processing side effects belong to that delegate.
     */
    override fun process(analyticsEvent: AnalyticsEvent) {
        pageEventProcessor.process(analyticsEvent)
    }

    override fun resolvePageViewType(analyticsEvent: AnalyticsEvent?): AnalyticsEvent.PageType? {
        return pageEventProcessor.resolvePageViewType(analyticsEvent)
    }

    /**
     * Player events are checked before sign-in events, and any event of neither kind is treated as
     * a possible page view. Player and sign-in types without a branch are dropped silently.
     */
    override fun track(analyticsEvent: AnalyticsEvent) {
        if (analyticsEvent is PlayerEvent2) {
            when (analyticsEvent.type) {
                PlayerEvent2.Type.SESSION_START -> fireSessionStart(analyticsEvent)
                PlayerEvent2.Type.DAL_PLAYED -> firePlayed(analyticsEvent)
                PlayerEvent2.Type.STREAMED -> fireStreamed(analyticsEvent)
                PlayerEvent2.Type.PINGED -> firePinged(analyticsEvent)
                PlayerEvent2.Type.AD_PINGED -> firePingedAd(analyticsEvent)
                PlayerEvent2.Type.DAL_CHAPTER_STARTED -> fireChapterStarted(analyticsEvent)
                PlayerEvent2.Type.CONTENT_SKIPPED -> fireSkipped(analyticsEvent)
                PlayerEvent2.Type.DAL_CHAPTER_COMPLETE, PlayerEvent2.Type.SESSION_COMPLETE -> fireChapterCompleted(analyticsEvent)
                PlayerEvent2.Type.DAL_BUFFERED -> fireBuffered(analyticsEvent)
                PlayerEvent2.Type.DAL_PAUSED -> firePaused(analyticsEvent)
                PlayerEvent2.Type.AD_BREAK_STARTED -> fireAdBreakStarted(analyticsEvent)
                PlayerEvent2.Type.AD_BREAK_COMPLETED -> fireAdBreakCompleted(analyticsEvent)
                PlayerEvent2.Type.AD_STARTED -> fireAdStarted(analyticsEvent)
                PlayerEvent2.Type.DAL_AD_COMPLETED -> fireAdCompleted(analyticsEvent)
                PlayerEvent2.Type.DAL_WATCHED -> fireWatched(analyticsEvent)
                else -> Unit
            }
        } else if (analyticsEvent is SignInEvent) {
            when (analyticsEvent.type) {
                SignInEvent.Type.SIGN_IN -> fireSignedIn()
                SignInEvent.Type.SIGNED_OUT -> fireSignedOut()
                SignInEvent.Type.SUBSCRIBED -> fireSubscribed()
                else -> Unit
            }
        } else {
            // A null page type means the event is not a page view, and then neither process nor
            // firePageViewed runs.
            val analyticsPageType = resolvePageViewType(analyticsEvent)
            if (analyticsPageType != null) {
                // The delegate's process runs before the page-view tracking call is made.
                process(analyticsEvent)
                firePageViewed(analyticsPageType, analyticsEvent)
            }
        }
    }

    /**
     * Reports a page view as a LOADED event. The eight page types listed first are handed to
     * sendOttLoadedEvent and return at once; every other type is built locally from the tables
     * below.
     */
    fun firePageViewed(pageViewed: AnalyticsEvent.PageType, event: AnalyticsEvent) {
        val item: PageItem? = if (event is ItemPageEvent) event.item else null
        when (pageViewed) {
            AnalyticsEvent.PageType.HOME_PAGE_VIEWED,
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.LIVE_HOME_PAGE_VIEWED,
            AnalyticsEvent.PageType.SHOW_PAGE_VIEWED,
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED,
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED,
            AnalyticsEvent.PageType.EVENT_GUIDE_PAGE_VIEWED,
            AnalyticsEvent.PageType.SECTION_PAGE_VIEWED -> {
                sendOttLoadedEvent(pageViewed, event)
                return
            }
            else -> Unit
        }

        // Content type: episode detail is a video clip, account and form pages are plain pages,
        // and everything else is an index.
        val contentType = when (pageViewed) {
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED,
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED -> ContentMediaType.CONTENT_TYPE_PAGE
            AnalyticsEvent.PageType.EPISODE_DETAIL_PAGE_VIEWED -> ContentMediaType.CONTENT_TYPE_VIDEOCLIP
            AnalyticsEvent.PageType.CREATE_ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.MORE_INFO_PAGE_VIEWED,
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED,
            AnalyticsEvent.PageType.FORGOT_PASSWORD_PAGE_VIEWED -> ContentMediaType.CONTENT_TYPE_PAGE
            else -> ContentMediaType.CONTENT_TYPE_INDEX
        }

        // The tier starts from the page type; a VideoItem can then raise it. For example, an
        // episode page whose item tier is "premium" reports premium, while a tier of "free" keeps
        // the page default.
        var contentTier = when (pageViewed) {
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED -> ContentMediaType.CONTENT_TIER_AUTHENTICATED
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED -> ContentMediaType.CONTENT_TIER_PREMIUM
            AnalyticsEvent.PageType.CREATE_ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.MORE_INFO_PAGE_VIEWED,
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED,
            AnalyticsEvent.PageType.FORGOT_PASSWORD_PAGE_VIEWED -> ContentMediaType.CONTENT_TIER_AUTHENTICATED
            else -> ContentMediaType.CONTENT_TIER_FREE
        }
        // Only the exact strings "premium" and "authenticated" override the page tier; any other
        // tier value leaves it unchanged.
        if (item is VideoItem) {
            when (item.tier) {
                "premium" -> contentTier = ContentMediaType.CONTENT_TIER_PREMIUM
                "authenticated" -> contentTier = ContentMediaType.CONTENT_TIER_AUTHENTICATED
            }
        }

        // Show, episode, tab and genre pages get dynamic titles from buildPageTitle, and upcoming
        // live pages get one only on tablets; unlisted types send a null title.
        val contentTitle = when (pageViewed) {
            AnalyticsEvent.PageType.HOME_PAGE_VIEWED -> "Northwind\u00a0Stream Experience"
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED -> "Modify account settings"
            AnalyticsEvent.PageType.SHOW_PAGE_VIEWED -> buildPageTitle(event)
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED -> "Login to watch"
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED -> "Try out our premium offerings"
            AnalyticsEvent.PageType.EPISODE_DETAIL_PAGE_VIEWED -> buildPageTitle(event)
            AnalyticsEvent.PageType.CREATE_ACCOUNT_PAGE_VIEWED -> "Create your account"
            AnalyticsEvent.PageType.MORE_INFO_PAGE_VIEWED -> "Tell us more about you before you sign up"
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED -> "Sign Up Success"
            AnalyticsEvent.PageType.FORGOT_PASSWORD_PAGE_VIEWED -> "Forgot your password?"
            AnalyticsEvent.PageType.TAB_PAGE_VIEWED -> buildPageTitle(event)
            AnalyticsEvent.PageType.GENRE_PAGE_VIEWED -> buildPageTitle(event)
            AnalyticsEvent.PageType.SEARCH_PAGE_VIEWED -> "Northwind Search"
            AnalyticsEvent.PageType.LIVE_UPCOMING_PAGE_VIEWED -> if (isTablet) buildPageTitle(event) else null
            AnalyticsEvent.PageType.OLYMPICS_PAGE_VIEWED -> "Olympics"
            AnalyticsEvent.PageType.PARALYMPICS_PAGE_VIEWED -> "Paralympics"
            else -> null
        }

        val subsection1 = when (pageViewed) {
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED,
            AnalyticsEvent.PageType.CREATE_ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.MORE_INFO_PAGE_VIEWED,
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED,
            AnalyticsEvent.PageType.FORGOT_PASSWORD_PAGE_VIEWED -> "avod"
            AnalyticsEvent.PageType.LIVE_HOME_PAGE_VIEWED -> "live"
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED -> "svod"
            // Tab pages count as live only on tablets showing the live stream lineup; otherwise
            // they fall into "shows", the default for any unlisted page.
            AnalyticsEvent.PageType.TAB_PAGE_VIEWED -> if (isTablet && item != null && item.data is LiveStreamList) "live" else "shows"
            AnalyticsEvent.PageType.LIVE_UPCOMING_PAGE_VIEWED -> if (isTablet) "live" else "shows"
            AnalyticsEvent.PageType.OLYMPICS_PAGE_VIEWED -> "olympics"
            AnalyticsEvent.PageType.PARALYMPICS_PAGE_VIEWED -> "paralympics"
            else -> "shows"
        }

        val subsection2 = when (pageViewed) {
            AnalyticsEvent.PageType.HOME_PAGE_VIEWED -> "home"
            AnalyticsEvent.PageType.ACCOUNT_PAGE_VIEWED -> "account-settings"
            AnalyticsEvent.PageType.LIVE_HOME_PAGE_VIEWED -> getEventTitle(event)
            AnalyticsEvent.PageType.LIVE_UPCOMING_PAGE_VIEWED -> if (isTablet) "live-landing-page" else "detail"
            AnalyticsEvent.PageType.SHOW_PAGE_VIEWED,
            AnalyticsEvent.PageType.EPISODE_DETAIL_PAGE_VIEWED,
            AnalyticsEvent.PageType.SEASONLESS_SHOW_PAGE_VIEWED -> "detail"
            AnalyticsEvent.PageType.LOG_IN_PAGE_VIEWED -> "login"
            AnalyticsEvent.PageType.TRY_PREMIUM_PAGE_VIEWED -> "trial"
            AnalyticsEvent.PageType.CREATE_ACCOUNT_PAGE_VIEWED,
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED -> "sign-up"
            AnalyticsEvent.PageType.MORE_INFO_PAGE_VIEWED -> "more-profile-info"
            AnalyticsEvent.PageType.FORGOT_PASSWORD_PAGE_VIEWED -> "forgot-password"
            // For tab and genre pages, the tablet live lineup gets an empty string. Documentary
            // pages are detected by the item flag or by a title containing lowercase
            // "documentaries"; the match is case-sensitive, so "Documentaries" alone does not
            // qualify.
            AnalyticsEvent.PageType.TAB_PAGE_VIEWED,
            AnalyticsEvent.PageType.GENRE_PAGE_VIEWED -> when {
                isTablet && item != null && item.data is LiveStreamList -> ""
                item != null && item.isDocumentary -> "documentaries-landing-page"
                item?.title?.contains("documentaries") == true -> "documentaries-landing-page"
                else -> "shows-landing-page"
            }
            AnalyticsEvent.PageType.SEARCH_PAGE_VIEWED -> "search"
            else -> null
        }

        val subsection3 = when (pageViewed) {
            // Folder items prefer the title of their section's page and fall back to the folder
            // title; other items use their own title or null.
            AnalyticsEvent.PageType.SHOW_PAGE_VIEWED -> if (item is FolderItem) item.section?.page?.title ?: item.title else item?.title
            // Episode detail pages take the show title from the item as a VideoItem.
            AnalyticsEvent.PageType.EPISODE_DETAIL_PAGE_VIEWED -> (item as VideoItem).showTitle
            AnalyticsEvent.PageType.SIGN_UP_SUCCESS_PAGE_VIEWED -> "success"
            AnalyticsEvent.PageType.SEASONLESS_SHOW_PAGE_VIEWED -> item?.title
            // Tab pages report "featured" for highlighted items, or for featured items on tablets;
            // the tablet live lineup gets an empty string.
            AnalyticsEvent.PageType.TAB_PAGE_VIEWED -> when {
                isTablet && item != null && item.data is LiveStreamList -> ""
                (item != null && item.isHighlighted) || (isTablet && item != null && item.isFeatured) -> "featured"
                else -> "all"
            }
            // This uses the title from buildPageTitle. On tablets, a genre title whose label was
            // "All", such as one ending "All Shows", lowercases to contain the prefix followed by
            // "all ", which yields "all"; every other case yields "genre".
            AnalyticsEvent.PageType.GENRE_PAGE_VIEWED -> if (isTablet && contentTitle != null && contentTitle.lowercase().contains("northwind all ")) "all" else "genre"
            AnalyticsEvent.PageType.SEARCH_PAGE_VIEWED -> "results"
            AnalyticsEvent.PageType.LIVE_UPCOMING_PAGE_VIEWED -> if (isTablet) "upcoming" else null
            else -> null
        }

        // The fourth subsection is the show or folder name for show pages, the episode title for
        // episode pages, and a tablet-only upcoming title.
        val subsection4 = when (pageViewed) {
            AnalyticsEvent.PageType.SHOW_PAGE_VIEWED,
            AnalyticsEvent.PageType.SEASONLESS_SHOW_PAGE_VIEWED -> when {
                item is FolderItem -> item.title
                item is VideoItem -> item.showTitle
                item != null -> item.title
                else -> null
            }
            AnalyticsEvent.PageType.EPISODE_DETAIL_PAGE_VIEWED -> if (item is VideoItem) item.episodeTitle else null
            // The " Upcoming" suffix is removed before formatting, so an item titled "Hockey
            // Upcoming" passes "Hockey" to TitleFormatter.format; phones send null.
            AnalyticsEvent.PageType.LIVE_UPCOMING_PAGE_VIEWED -> if (isTablet) TitleFormatter.format(item?.title?.removeSuffix(" Upcoming")) else null
            else -> null
        }

        // Same feature-position rule as the other paths: an empty normalized payment status is
        // sent as null.
        val position = TitleFormatter.normalize(PendingValues.getPaymentStatus())
        val featurePosition = position.ifEmpty { null }
        val params = mutableListOf(
            AnalyticsParam(AnalyticsParam.Key.CONTENT_ID, item?.id),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TIER, contentTier),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TITLE, contentTitle),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_TYPE, contentType),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_1, subsection1),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_2, subsection2),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_3, subsection3),
            AnalyticsParam(AnalyticsParam.Key.CONTENT_SUBSECTION_4, subsection4),
            AnalyticsParam(AnalyticsParam.Key.FEATURE_NAME, PendingValues.getOtpCode()),
            AnalyticsParam(AnalyticsParam.Key.FEATURE_POSITION, featurePosition),
        )
        // These two page types are the only ones here that add a content area, always "sports".
        if (pageViewed == AnalyticsEvent.PageType.OLYMPICS_PAGE_VIEWED || pageViewed == AnalyticsEvent.PageType.PARALYMPICS_PAGE_VIEWED) {
            params.add(AnalyticsParam(AnalyticsParam.Key.CONTENT_AREA, "sports"))
        }
        analytics.track(AnalyticsEventType.LOADED, *params.toTypedArray())
    }

    companion object
}
