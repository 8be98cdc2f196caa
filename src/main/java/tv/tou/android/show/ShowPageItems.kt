package tv.tou.android.show

import app.episodes.OttShowTabSeasonUiState
import app.episodes.OttShowUiState.HeaderState
import app.feed.CardItem
import app.feed.Tier
import app.tier.StatusEvaluator
import ott.android.component.shared.show.views.state.OttShowMoreHeaderUiState
import show.ShowLineupItem

/** What the TV show page reads of the show's header, seasons and items, from the states the phone page builds. */

/** The item the header's play starts. */
class PlaybackTarget(val id: String)

/** The header row's key. */
val HeaderState.key: String get() = title.orEmpty()

val HeaderState.playbackTarget: PlaybackTarget? get() = selectedUrl.takeIf { it.isNotEmpty() }?.let(::PlaybackTarget)

fun HeaderState.selectedId(): String = selectedUrl

/** The header as the more-info page draws it. */
val HeaderState.moreHeaderState: OttShowMoreHeaderUiState
    get() = OttShowMoreHeaderUiState(navigationFilters, messages, headerDescription, channelAltText, channelLogo,
        channelImageSize, meta, image, closedCaptionAvailable, videoDescriptionAvailable, paidMessage, externalWebSiteUrl)

/** A season row's key: the season's code ("s1"). */
val OttShowTabSeasonUiState.key: String get() = "s$number"

/** A lineup card's title. */
val CardItem.title: String get() = itemId

fun ShowLineupItem.id(): String = url

/** The item's own link, under which the show service knows it. */
fun ShowLineupItem.showId(): String = url

fun ShowLineupItem.isLocked(membership: Tier): Boolean = StatusEvaluator.requiresUpgrade(tier, membership)

fun ShowLineupItem.description(): String? = description

fun ShowLineupItem.thumbnailUrl(): String? = imageCard?.url

/** The item's facts, its tier's premium flag among them. */
fun ShowLineupItem.metadata(): ShowLineupItem = this

fun Tier.isMember(): Boolean = isMember
