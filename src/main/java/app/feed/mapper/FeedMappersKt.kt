/*
 * Converts live feed data into card and lineup UI state and back again. A LiveItem becomes a
 * ChannelCardUiState through toCardModel, which looks up its url among the available feeds and
 * sets its access flags by comparing the item's tier with the user's tier. That card state can
 * then become a TimedMediaItem for display, a ContentFlags summary, or a LiveItem again. Lineups
 * from the live source become linear or event UI state by mapping their items through toCardModel.
 * A CardItem can also be turned back into a LiveItem, with the fields it lacks filled by fixed
 * defaults.
 */
package app.feed.mapper

import android.view.View
import app.tier.StatusEvaluator
import app.feed.ItemType
import app.feed.ImageRatio
import app.feed.ProgramType
import app.feed.Tier
import app.feed2.CallToAction
import app.feed2.ChannelCardUiState
import app.feed2.ContentFlags
import app.feed2.ItemState
import app.feed2.LineupUIState.BaseLineupUIState
import app.feed2.LineupUIState.LiveEventLineupUIState
import app.feed2.LineupUIState.LiveLinearUIState
import app.lineup.CardDimension
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation
import app.live.feed.findFeedUrl
import app.live.feed.parseFeedId
import app.live.model.LiveItem as ItemMeta
import app.live.feed.LiveLineup as LineupSource
import app.live.model.LiveFeed
import app.live.model.LiveItem
import app.media.items.TimedMediaItem
import app.timeformat.progressPercent
import app.ui.formatTime
import resources.ids.TimeStringIds

/**
 * Most fields are copied straight across. startAt supplies both the formatted expTime and the raw
 * expiresAt, the next program's start time gives nextTime, and progressPercent receives both of
 * these instants, either of which may be null.
 */
fun LiveItem.toCardModel(
    userTier: Tier,
    cta: CallToAction,
    liveFeeds: List<LiveFeed> = emptyList()
): ChannelCardUiState {
    val id = this.id
    val imageUrl = this.image?.url
    val title = this.title
    val description = this.description
    val channelName = this.streamTitle
    val badge = this.badge
    val expiresAtTime = this.startAt?.formatTime()
    val sponsor = this.sponsor
    val isNew = this.isNew
    val premium = this.tier.isPremium
    val nextTitle = this.nextProgram?.title
    val nextTime = this.nextProgram?.startTime?.formatTime()
    val tier = this.tier
    // All three access flags come from StatusEvaluator comparing the item's tier with userTier.
    val isAvailable = StatusEvaluator.isAvailable(tier, userTier)
    val isRestricted = StatusEvaluator.isRestricted(tier, userTier)

    val upgradeRequired = StatusEvaluator.isUpgradeRequired(tier, userTier)
    // The url is looked up among liveFeeds, and callers that omit the list pass an empty one.
    val url = findFeedUrl(this, liveFeeds)

    return ChannelCardUiState(
        id = id,
        imageUrl = imageUrl,
        title = title,
        description = description,
        channelName = channelName,
        caption = this.infoTitle,
        label = this.callToActionTitle,
        name = this.title,
        badge = badge,
        expTime = expiresAtTime,
        sponsor = sponsor,
        isPremium = premium,
        isNew = isNew,
        tier = tier,
        isAvailable = isAvailable,
        isRestricted = isRestricted,
        isUpgradeRequired = upgradeRequired,
        nextTitle = nextTitle,
        nextTime = nextTime,
        cta = cta,
        url = url,
        rank = this.rank,
        slug = this.idMedia,
        thumbnail = this.network,
        logo = this.logo,
        image = this.image,
        expiresAt = this.startAt,
        nextItem = this.nextProgram,
        programType = this.feedType,
        progressPercent = progressPercent(this.startAt, this.nextProgram?.startTime),
        extraInfo = this.rating,
        isOnDemand = this.isVodEnabled,
        gracenoteId = this.gracenoteId,
        isFeatured = this.isFeatured
    )
}

/**
 * Builds the list item shown for a card. The title prefers name over title, and programType
 * prefers the feedType passed in. expiresAt is the next program's start time in epoch
 * milliseconds, or null when there is no next program.
 */
fun ChannelCardUiState.toCardViewModel(
    cardDimension: CardDimension,
    clickListener: View.OnClickListener,
    fetchTime: Long? = null,
    feedType: ProgramType? = null
): TimedMediaItem = TimedMediaItem(
    key = this.id,
    title = this.name ?: this.title,
    description = this.caption,
    infoTitle = this.channelName,
    detail = this.extraInfo,
    enabled = this.isAvailable,
    image = CardIdentity(this.imageUrl, ImageRatio.SIXTEEN_BY_NINE, cardDimension),
    badge = this.badge,
    itemTier = this.tier,
    navigation = Navigation(
        url = this.url,
        cardClickListener = clickListener
    ),
    mediaId = this.slug,
    programType = feedType ?: this.programType,
    rank = this.rank,
    label = this.label,
    promo = this.toSummary(),
    timestamp = this.expiresAt,
    expiresAt = this.nextItem?.startTime?.toEpochMilli()
)

/**
 * Pairs the feed's label and value with the callback in an ItemState.
 */
fun LiveFeed.toCtaModel(liveFeedCta: (Int) -> Unit) = ItemState(this.label, this.value, liveFeedCta)

/**
 * The last flag is true only when the card has a next program.
 */
fun ChannelCardUiState.toSummary(): ContentFlags = ContentFlags(this.title, this.description, this.isRestricted, this.nextItem != null)

/**
 * The card carries no media flags: they take their defaults. The item type is LIVE.
 */
fun ChannelCardUiState.toLiveFeedItem(): LiveItem = LiveItem(
    id = this.id,
    idMedia = this.slug.orEmpty(),
    title = this.title,
    infoTitle = this.caption,
    callToActionTitle = this.label,
    streamTitle = this.channelName.orEmpty(),
    description = this.description.orEmpty(),
    url = this.url.orEmpty(),
    type = ItemType.LIVE,
    logo = this.logo,
    network = this.thumbnail,
    image = this.image,
    tier = this.tier,
    badge = this.badge,
    startAt = this.expiresAt,
    rating = this.extraInfo,
    isVideoDescriptionAvailable = false,
    isClosedCaptionAvailable = false,
    nextProgram = this.nextItem,
    feedId = this.url?.let(::parseFeedId),
    gracenoteId = this.gracenoteId,
    isVodEnabled = this.isOnDemand,
    feedType = this.programType,
    sponsor = this.sponsor,
    isNew = this.isNew,
    rank = this.rank,
    isFeatured = this.isFeatured,
)

/**
 * Returns null for any feed type other than LIVE_LINEAR and LIVE_EVENT, and also for a LIVE_LINEAR
 * lineup with no items.
 */
fun LineupSource.toDestination(userTier: Tier, cta: CallToAction): BaseLineupUIState? {
    // The lineup's title becomes the UI title, while its key is used only as the LIVE_EVENT key.
    val sourceId = this.key
    val key =this.title
    return when (this.feedType) {

        ProgramType.LIVE_LINEAR -> {
            // A linear lineup shows only its first item.
            val liveItem = this.items.firstOrNull()
            if (liveItem == null) return null
            // When an upgrade is required, the caption is hidden and the upgrade message is shown
            // instead, so exactly one of description and descriptionResId is set.
            val upgradeRequired = StatusEvaluator.isUpgradeRequired(liveItem.tier, userTier)

            // The card is built without liveFeeds, so its url lookup gets an empty list.
            LiveLinearUIState(
                title = key,
                description = if (upgradeRequired) null else liveItem.infoTitle,
                descriptionResId = if (upgradeRequired) TimeStringIds.upgradeMessage else null,
                logo = liveItem.network,
                liveLinear = liveItem.toCardModel(userTier, cta),
                userTier = userTier,
            )
        }

        ProgramType.LIVE_EVENT -> {
            // Every item becomes a card, and fetchTime records when this mapping ran, in epoch
            // milliseconds.
            LiveEventLineupUIState(
                key = sourceId,
                items = this.items.map {
                     it.toCardModel(userTier, cta)
                },
                userTier = userTier,
                title = key,
                fetchTime = System.currentTimeMillis()
            )
        }

        else -> null
    }
}

/**
 * A missing id, description or url becomes an empty string rather than null.
 */
fun CardItem.toLiveItemMeta(): ItemMeta {
    // Fields the card has no source for are fixed: logo, network, image and nextProgram are null,
    // gracenoteId is empty and on-demand is off. feedId is parsed from the navigation url when
    // there is one.
    return ItemMeta(
        id = this.key ?: "",
        idMedia = this.mediaId ?: "",
        title = this.title,
        infoTitle = this.infoTitle,
        callToActionTitle = null,
        streamTitle = this.infoTitle ?: "",
        description = this.description ?: "",
        url = this.navigation.url ?: "",
        type = ItemType.LIVE,
        logo = null,
        network = null,
        image = null,
        tier = this.itemTier,
        badge = this.badge,
        startAt = this.timestamp,
        rating = this.rating,
        isVideoDescriptionAvailable = this.videoDescriptionAvailable,
        isClosedCaptionAvailable = this.closedCaptionAvailable,
        nextProgram = null,
        feedId = this.navigation.url?.let(::parseFeedId),
        gracenoteId = "",
        isVodEnabled = false,
        feedType = this.programType
    )
}

/**
 * The same item as toLiveFeedItem.
 */
fun ChannelCardUiState.toCardItemMeta(): ItemMeta = toLiveFeedItem()
