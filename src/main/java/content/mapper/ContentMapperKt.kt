/*
 * Turns feed card and lineup models into lineup Content and the card items shown inside it.
 * toLineup and toSwimlane build one Navigation per card and send each card through toCard, which
 * picks a builder by item type. Each builder first makes the shared lineup card with
 * toContentItem, then copies the fields its own item type needs into a timed, media, promoted or
 * banner item. toLineup then adds lineup-level data to the Content: background, sponsor badge,
 * title icon, logo, see-more link and call to action. toBackground turns a BackgroundModel into a
 * solid, linear or radial BackgroundType.
 */
package content.mapper

import app.ads.filter.AdsFilter
import app.navigation4.DeepLinkParser
import app.feed.BackgroundModel
import app.feed.Badge
import app.feed.CardItem
import app.feed.FeedItem.ContentItem
import app.feed.FeedItem.PersonalizedLineupItem
import app.feed.GradientModel
import app.feed.ImageRatio
import app.feed.ItemType
import app.feed.LayoutType
import app.feed.ProgramType
import app.feed.Sponsor
import app.feed.Tier
import app.lineup.BackgroundType
import app.lineup.CardDimension
import app.lineup.CardIdentity
import app.lineup.CtaAction
import app.lineup.Lineup.Content
import app.lineup.Lineup.SeeMoreData
import app.lineup.Navigation
import app.lineup.Sponsor as TitleBadge
import app.media.items.BannerItem
import app.media.items.MediaItem
import app.media.items.PromotedItem
import app.media.items.TimedMediaItem
import app.tier.StatusEvaluator
import app.timeformat.progressPercent

/**
 * The card image and the background image share one ratio and dimension.
 */
private fun toContentItem(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): app.lineup.CardItem = app.lineup.CardItem(
    key = card.imageId,
    mediaId = card.id,
    title = card.itemId,
    infoTitle = card.genre,
    description = card.synopsis,

    badge = badge,

    image = CardIdentity(card.cardImage?.url, ratio, cardDimension),
    itemTier = card.tier,
    navigation = navigation,
    programType = card.contentType,
    backgroundImage = CardIdentity(card.backgroundImage?.url, ratio, cardDimension),

    timestamp = card.startTime,
    publishDate = card.publishDate,
    timeLabel = card.timeLabel,
    caption = card.caption,
    isFree = card.isFree,
    isRestricted = card.isRestricted,
    nextItem = card.nextItem,
    isEnabled = card.isEnabled,
    titleIconUrl = card.titleIconUrl,
)

/**
 * Builds the lineup title badge from a sponsor. The sponsor's destinationUrl becomes
 * navigationUrl. The title is passed in separately because it comes from the sponsor group's
 * label, which toLineup replaces with an empty string when it is missing.
 */
private fun toTitleBadge(
    sponsor: Sponsor,
    title: String,
): TitleBadge = TitleBadge(
    title = title,
    altText = sponsor.altText,
    url = sponsor.url,
    navigationUrl = sponsor.destinationUrl,
)

/**
 * The card's time is its next broadcast, else its air date. Progress runs from the publish date
 * toward the next item's start time; timeAgoLabel reuses timeLabel.
 */
private fun toLiveCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): TimedMediaItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    TimedMediaItem(
        key = item.key,
        title = item.title,
        infoTitle = item.infoTitle,
        description = item.description,
        badge = item.badge,
        image = item.image,
        itemTier = item.itemTier,
        navigation = item.navigation,
        mediaId = item.mediaId,
        programType = item.programType,
        timestamp = item.timestamp,
        detail = item.detail,
        enabled = item.enabled,
        caption = item.caption,
        publishDate = item.publishDate,
        timeLabel = item.timeLabel,
        timeAgoLabel = item.timeLabel,
        progress = item.publishDate.progressPercent(item.nextItem?.startTime),
    )
}

/**
 * Episode card. Progress is the playback seek percentage, or 0 when the card has no playback
 * status. Whether the bar is shown is decided by the caller, which in this file asks
 * StatusEvaluator with the card's tier and the user's tier. Description and background image are
 * not carried over.
 */
private fun toMediaCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    isProgressBarEnabled: Boolean,
    badge: Badge?,
): MediaItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    MediaItem(
        key = item.key,
        mediaId = item.mediaId,
        progress = card.playbackStatus?.seekInPercent ?: 0,
        duration = card.duration,
        title = item.title,
        badge = item.badge,
        infoTitle = item.infoTitle,
        image = item.image,
        navigation = item.navigation,
        itemTier = item.itemTier,
        isProgressBarEnabled = isProgressBarEnabled,
    )
}

/**
 * Promotion card. The shared card's description becomes promotedContentDescription. The Navigation
 * it receives already has navigateToExternal set by toCard.
 */
private fun toPromoCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): PromotedItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    PromotedItem(
        key = item.key,
        title = item.title,
        infoTitle = item.infoTitle,
        badge = item.badge,
        image = item.image,
        itemTier = item.itemTier,
        navigation = item.navigation,
        promotedContentDescription = item.description,
    )
}

/**
 * Show card, which toCard also uses for ads and for items of unknown type. It is the only builder
 * here that keeps the background image, and with the timed card the only one that keeps the
 * description.
 */
private fun toShowCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): BannerItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    BannerItem(
        key = item.key,
        title = item.title,
        description = item.description,
        infoTitle = item.infoTitle,
        badge = item.badge,
        itemTier = item.itemTier,
        image = item.image,
        backgroundImage = item.backgroundImage,
        navigation = item.navigation,
    )
}

/**
 * A gradient is used only when hasGradient is true. A gradient that is neither linear nor radial
 * falls back to the solid color, exactly as when there is no gradient.
 */
fun BackgroundModel.toBackground(): BackgroundType {
    return if (!hasGradient) BackgroundType.Solid(color)
    else when (gradient) {
        is GradientModel.LinearGradientModel -> {
            BackgroundType.Linear(gradient.colors)
        }
        is GradientModel.RadialGradientModel -> {
            // The radial background takes the colors, the radius, then the center x and center y,
            // in that order.
            BackgroundType.Radial(
                gradient.colors,
                gradient.gradientRadius,
                gradient.gradientCenterX,
                gradient.gradientCenterY,
            )
        }
        else -> BackgroundType.Solid(color)
    }
}

/**
 * The mappers are attached after construction, so every card type carries them. An item of no
 * known type is a live card when it is a live channel (contentType LIVE_LINEAR), else a show card.
 */
fun CardItem.toCard(
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    isProgressBarEnabled: Boolean = false,
    firstMapper: ((String, String, Int) -> Unit)? = null,
    secondMapper: ((String, String, Int) -> Unit)? = null,
    badge: Badge?,
): app.lineup.CardItem = when (this.type) {
    ItemType.SHOW -> {
        toShowCard(this, ratio, cardDimension, navigation, badge)
    }
    ItemType.EPISODE -> {
        toMediaCard(this, ratio, cardDimension, navigation, isProgressBarEnabled, badge)
    }
    ItemType.PROMOTION -> {
        // This changes the Navigation object it is given rather than a copy. toLineup and
        // toSwimlane create a new Navigation for each card, so the flag cannot spread from one
        // card to another.
        navigation.navigateToExternal = DeepLinkParser.hasScheme(navigation.url)
        toPromoCard(this, ratio, cardDimension, navigation, badge)
    }
    ItemType.LIVE -> {
        toLiveCard(this, ratio, cardDimension, navigation, badge)
    }
    ItemType.AD -> {
        // An ad is a normal show card marked with isAd. Inside apply, this is the built card, so
        // this@toCard is needed to read adDetails from the source CardItem.
        toShowCard(this, ratio, cardDimension, navigation, badge).apply {
            this.isAd = true
            this.adDetails = this@toCard.adDetails
        }
    }
    else -> if (this.contentType == ProgramType.LIVE_LINEAR) {
        toLiveCard(this, ratio, cardDimension, navigation, badge)
    } else {
        toShowCard(this, ratio, cardDimension, navigation, badge)
    }
}.apply {
    // Runs on the result of whichever branch was chosen. toLineup and toSwimlane pass neither
    // mapper, so for their cards both stay at their null defaults.
    this.firstMapper = firstMapper
    this.secondMapper = secondMapper
}

/**
 * Builds the Content for a general feed item. The ad filter and the lineup CTA are optional. When
 * the sponsor group is present but its list is empty, withSponsor still receives null.
 */
fun ContentItem.toLineup(
    cardDimension: CardDimension,
    userTier: Tier,
    filterAds: AdsFilter? = null,
    lineupCta: CtaAction? = null,
): Content {
    // The filter sees the raw item list before any mapping. With no filter, every item is kept.
    val items = if (filterAds != null) filterAds.filter(this.items) else this.items

    // Each card's Navigation combines its own assetUrl with the lineup's primary and secondary CTA
    // URLs and the first sponsor's destination. All cards in one lineup therefore share the same
    // CTA and sponsor targets.
    return Content(
        layoutType = this.layoutType,
        items = items.map { card ->
            card.toCard(
                ratio = this.ratio,
                cardDimension = cardDimension,
                navigation = Navigation(
                    url = card.assetUrl,
                    primaryCtaUrl = callToActions?.primary?.url,
                    secondaryCtaUrl = callToActions?.secondary?.url,
                    sponsorUrl = sponsors?.sponsors?.firstOrNull()?.destinationUrl,
                ),
                badge = card.badge,
                isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(card.tier, userTier),
            )
        },
    ).apply {
        // The background is set only when the feed item has one; otherwise the Content keeps
        // whatever background it already has.
        this@toLineup.background?.let {
            withBackground(it.toBackground())
        }
        /*-----------------------------------------------------------------
         | Start: sponsor.
         *----------------------------------------------------------------*/

        this@toLineup.sponsors?.let { item ->
            withSponsor(
                item.sponsors?.firstOrNull()?.let { sponsor ->
                    toTitleBadge(sponsor, item.label ?: "")
                },
            )
        }

        this@toLineup.icon?.let { banner ->
            withTitleIconUrl(
                titleIconUrl = banner.url,
            )
        }

        // The logo URL is stored as subtitle and the logo's image size as badge. Both are left
        // untouched when there is no logo.
        this@toLineup.logo?.let { logo ->
            subtitle = logo.url
            badge = logo.imageSize
        }

        // seeMore is always assigned. When there is no primary CTA, its label, URL and type are
        // all null.
        seeMore = SeeMoreData(
            this@toLineup.callToActions?.primary?.label,
            this@toLineup.callToActions?.primary?.url,
            this@toLineup.callToActions?.primary?.type,
        )

        // cards holds the secondary CTA's applicable tiers, or null when there is no secondary
        // CTA, in which case no CTA is added. The map below is used only for its side effect, so
        // withCta runs once for each entry equal to the user's tier. For example, with tiers [A,
        // B] and user tier B it runs once, using lineupCta or a default CtaAction().
        cards = this@toLineup.callToActions?.secondary?.applicableTiers

        // A lineup whose tiers include the user's tier gets a call to action.
        cards?.map { tier ->
            if (tier == userTier) withCta(lineupCta ?: CtaAction())
        }

        // Records the viewer's tier on the Content after the CTA check has used it.
        cardType = userTier
    }.withTitle(this.title)
}

/**
 * Lighter version of toLineup. The layout is always SWIMLANE, each Navigation carries only the
 * card's assetUrl, no ads are filtered out, and no background, sponsor, logo or CTA is added. Only
 * the tier and the title are set.
 */
fun PersonalizedLineupItem.toSwimlane(
    cardDimension: CardDimension,
    userTier: Tier,
): Content {
    val items = this.items
    return Content(
        layoutType = LayoutType.SWIMLANE,
        items = items.map { card ->
            card.toCard(
                ratio = this.ratio,
                cardDimension = cardDimension,
                navigation = Navigation(card.assetUrl),
                badge = card.badge,
                isProgressBarEnabled = StatusEvaluator.shouldDisplayProgress(card.tier, userTier),
            )
        },
    ).apply {
        cardType = userTier
    }.withTitle(this.title)
}
