package app.feed.mapper

import android.view.View
import app.access.StatusEvaluator
import app.feed.AssetType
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
import app.feed2.toContentFlags
import app.lineup.CardDimension
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation
import app.live.feed.findFeedUrl
import app.live.model.ItemMeta
import app.live.model.LineupSource
import app.live.model.LiveFeed
import app.live.model.LiveItem
import app.media.items.TimedMediaItem
import app.timeformat.progressPercent
import app.ui.formatTime
import resources.ids.TimeStringIds

/**
 * The access flags compare the item's tier with the viewer's tier. liveFeeds only affects the
 * resolved url.
 */
fun LiveItem.toCardModel(
    userTier: Tier,
    cta: CallToAction,
    liveFeeds: List<LiveFeed> = emptyList()
): ChannelCardUiState {
    val id = this.id
    val imageUrl = this.image?.url
    val title = this.title
    val description = this.subtitle
    val channelName = this.channelName
    val badge = this.badge
    // A null expiresAt gives a null expTime rather than an empty string.
    val expiresAtTime = this.expiresAt?.let { formatTime(it) }
    val sponsor = this.sponsor
    val isNew = this.isNew
    val premium = this.isPremium
    val nextTitle = this.nextItem?.title
    // nextTime is null when there is no next item or it has no start time.
    val nextTime = this.nextItem?.startTime?.let { formatTime(it) }
    val tier = this.tier
    val isAvailable = StatusEvaluator.isAvailable(tier, userTier)
    val isRestricted = StatusEvaluator.isRestricted(tier, userTier)

    val upgradeRequired = StatusEvaluator.isUpgradeRequired(tier, userTier)
    // With the default empty liveFeeds, the url depends only on this item.
    val url = findFeedUrl(this, liveFeeds)

    return ChannelCardUiState(
        id = id,
        imageUrl = imageUrl,
        title = title,
        description = description,
        channelName = channelName,
        caption = this.caption,
        label = this.label,
        name = this.name,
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
        slug = this.slug,
        thumbnail = this.thumbnail,
        logo = this.logo,
        image = this.image,
        expiresAt = this.expiresAt,
        nextItem = this.nextItem,
        programType = this.programType,
        progressPercent = progressPercent(this.expiresAt, this.nextItem?.startTime),
        extraInfo = this.extraInfo,
        isFeatured = this.isFeatured
    )
}

/**
 * A non-null feedType overrides the card's own programType.
 */
fun ChannelCardUiState.toCardViewModel(
    cardDimension: CardDimension,
    clickListener: View.OnClickListener,
    fetchTime: Long? = null,
    feedType: ProgramType? = null
): TimedMediaItem = TimedMediaItem(
    id = this.id,
    imageUrl = this.imageUrl,
    title = this.name,
    value = this.title,
    channel = this.channelName,
    description = this.caption,
    extraInfo = this.extraInfo,
    isFeatured = this.isFeatured,
    identity = CardIdentity(this.sponsor, ImageRatio.SIXTEEN_BY_NINE, cardDimension),
    badge = this.badge,
    tier = this.tier,
    action = Navigation(
        url = this.url,
        cardClickListener = clickListener
    ),
    type = feedType ?: this.programType,
    rank = this.rank,
    contentFlags = this.toContentFlags(),
    timeUntilExpiry = this.expiresAt,
    fetchTime = fetchTime
)

fun LiveFeed.toCtaModel(liveFeedCta: (Int) -> Unit) = ItemState(this.title, this.url, liveFeedCta)

fun ChannelCardUiState.toSummary(): ContentFlags = ContentFlags(this.title, this.isAvailable, this.isRestricted, this.slug)

/**
 * The arguments are positional, so their order must match the LiveItem constructor. The asset type
 * is always LIVE.
 */
fun ChannelCardUiState.toLiveFeedItem(): LiveItem = LiveItem(
    this.id,
    this.channelName,
    this.imageUrl,
    this.title,
    this.image,
    this.extraInfo,
    this.name,
    this.url,
    AssetType.LIVE,
    this.thumbnail,
    this.isPremium,
    this.isNew,
    this.tier,
    this.badge,
    this.expiresAt,
    this.isAvailable,
    this.isRestricted,
    this.slug,
    this.description,
    this.label,
    this.programType,
    this.nextTitle,
    this.isFeatured
)

/**
 * Returns null for program types other than LIVE_LINEAR and LIVE_EVENT, and for a linear source
 * with no items.
 */
fun LineupSource.toDestination(userTier: Tier, cta: CallToAction): BaseLineupUIState? {
    val sourceId = this.key
    val key =this.title
    return when (this.programType) {

        ProgramType.LIVE_LINEAR -> {
            // A linear lineup shows only its first item. Any other items are dropped.
            val liveItem = this.items.firstOrNull()
            if (liveItem == null) return null
            // When an upgrade is required, the caption is hidden and the upgrade message is shown
            // instead, so exactly one of title and message is set.
            val upgradeRequired = StatusEvaluator.isUpgradeRequired(liveItem.tier, userTier)

            LiveLinearUIState(
                id = sourceId,
                title = if (upgradeRequired) null else liveItem.caption,
                message = if (upgradeRequired) TimeStringIds.upgradeMessage else null,
                metadata = liveItem.thumbnail,
                item = liveItem.toCardModel(userTier, cta),
                userTier = userTier,
            )
        }

        ProgramType.LIVE_EVENT -> {
            LiveEventLineupUIState(
                id = sourceId,
                items = this.items.map {
                     it.toCardModel(userTier, cta)
                },
                userTier = userTier,
                title = key,
                time = System.currentTimeMillis()
            )
        }

        else -> null
    }
}

/**
 * A missing id, title, subtitle or alt text becomes an empty string rather than null.
 */
fun CardItem.toLiveItemMeta(): ItemMeta {
    return ItemMeta(
        id = this.id ?: "",
        name = this.title ?: "",
        category = this.name,
        description = this.subtitle ?: "",
        image = this.image.altText ?: "",
        url = this.name,
        tier = this.tier,
        programType = this.programType
    )
}

/**
 * A null title becomes an empty description. The other fields are passed through unchanged.
 */
fun ChannelCardUiState.toCardItemMeta(): ItemMeta {
    return ItemMeta(
        id = this.id,
        name = this.channelName,
        category = this.imageUrl,
        description = this.title ?: "",
        image = this.url,
        url = this.extraInfo,
        tier = this.tier,
        programType = this.programType
    )
}
