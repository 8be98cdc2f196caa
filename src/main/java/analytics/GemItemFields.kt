package analytics

import items.VideoItem
import live.LiveItem
import page.PageItem
import tv.tou.android.component.analytics.bus.events.models.items.live.LiveTvEntry

// The item fields GemAnalyticsProcessor reads under the other version's names, as this program's items hold them.

internal val PageItem.id: String get() = getId()

internal val PageItem.title: String?
    get() = when (this) {
        is VideoItem -> getTitle()
        is LiveItem -> getTitle()
        else -> null
    }

internal val VideoItem.isLive: Boolean get() = isLive()
internal val VideoItem.duration: Long get() = duration()
internal val VideoItem.genre: String get() = genre()

/** An item's one genre is its primary genre; the analytics items have no secondary genre. */
internal fun VideoItem.hasPrimaryGenre(): Boolean = genre().isNotEmpty()
internal fun VideoItem.hasSecondaryGenre(): Boolean = false
internal val VideoItem.defaultGenre: String get() = genre()
internal val VideoItem.keywords: List<String>? get() = liveKeywords()

/** A live channel is a broadcast; any other live item covers an event. */
internal val VideoItem.isBroadcast: Boolean get() = isChannel()

/** The analytics items carry no resume position (-1). */
internal val VideoItem.resumePosition: Long get() = -1L
internal val VideoItem.showTitle: String? get() = seriesTitle()
internal val VideoItem.tier: String get() = contentTier()
internal val VideoItem.displayTitle: String get() = getTitle()
internal val VideoItem.episodeTitle: String get() = getTitle()
internal val VideoItem.streamType: String get() = streamType()
internal val VideoItem.episode: String get() = episodeNumber()
internal val VideoItem.season: String get() = seasonNumber()
internal val VideoItem.liveEntry: LiveTvEntry? get() = liveTvEntry()
internal val VideoItem.sport: String? get() = liveTvEntry()?.sport
