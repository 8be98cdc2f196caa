package content.mapper

import app.ads.AdsFilter
import app.navigation4.DeepLinkParser
import app.feed.AdItem
import app.feed.BackgroundModel
import app.feed.Badge
import app.feed.CardItem
import app.feed.FeedItem.ContentItem
import app.feed.FeedItem.PersonalizedLineupItem
import app.feed.GradientModel
import app.feed.ImageRatio
import app.feed.LayoutType
import app.feed.PanelOptionsMainBinding
import app.feed.Sponsor
import app.feed.Tier
import app.flags.contentFlags
import app.lineup.BackgroundType
import app.lineup.CardDimension
import app.lineup.CardIdentity
import app.lineup.CtaAction
import app.lineup.Lineup.PrinoTro
import app.lineup.Lineup.SeeMoreData
import app.lineup.Navigation
import app.lineup.TitleBadge
import app.media.items.BannerItem
import app.media.items.MediaItem
import app.media.items.PromotedItem
import app.media.items.TimedMediaItem
import app.timeformat.progressPercent

/**
 * The image and the identity share one ratio and dimension; the identity uses the logo URL, not
 * the image URL.
 */
private fun toContentItem(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): app.lineup.CardItem = app.lineup.CardItem(
    id = card.key,
    assetId = card.mediaId,
    title = card.title,
    subtitle = card.subtitle,

    badge = badge,

    image = CardIdentity(card.image?.url, ratio, cardDimension),
    tier = card.tier,
    navigation = navigation,
    programType = card.programType,
    cardIdentity = CardIdentity(card.logo?.url, ratio, cardDimension),

    publishDate = card.publishDate,
    timeLabel = card.timeLabel,
    bannerText = card.subtitleLabel,
    caption = card.caption,
    isFree = card.isFree,
    isRestricted = card.isRestricted,
    nextItem = card.nextItem,
    isEnabled = card.isEnabled,
    titleIconUrl = card.titleIconUrl,
)

private fun toTitleBadge(
    sponsor: Sponsor,
    title: String,
): TitleBadge = TitleBadge(
    title = title,
    altText = sponsor.altText,
    sourceUrl = sponsor.url,
    destinationUrl = sponsor.destinationUrl,
)

/**
 * Progress runs from the publish date toward the next item's start time; timeAgoLabel reuses
 * timeLabel.
 */
private fun toLiveCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): TimedMediaItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    TimedMediaItem(
        id = item.id,
        title = item.title,
        subtitle = item.subtitle,
        description = item.description,
        badge = item.badge,
        cardIdentity = item.cardIdentity,
        tier = item.tier,
        navigation = item.navigation,
        caption = item.caption,
        programType = item.programType,
        publishDate = item.publishDate,
        timeLabel = item.timeLabel,
        isEnabled = item.isEnabled,
        timeAgoLabel = item.timeLabel,
        progress = item.publishDate.progressPercent(item.nextItem?.startTime),
        flags = item.contentFlags,
    )
}

/**
 * Media with no playback status shows 0% progress.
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
        cardId = item.id,
        mediaId = card.mediaId,
        progress = card.playbackStatus?.seekInPercent ?: 0,
        duration = card.duration,
        title = item.title,
        badge = item.badge,
        synopsis = item.description,
        cardIdentity = item.cardIdentity,
        navigation = item.navigation,
        tier = item.tier,
        progressBar = isProgressBarEnabled,
    )
}

private fun toPromoCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): PromotedItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    PromotedItem(
        id = item.id,
        title = item.title,
        synopsis = item.description,
        badge = item.badge,
        cardIdentity = item.cardIdentity,
        tier = item.tier,
        navigation = item.navigation,
        textBanner = item.bannerText,
    )
}

private fun toShowCard(
    card: CardItem,
    ratio: ImageRatio,
    cardDimension: CardDimension,
    navigation: Navigation,
    badge: Badge?,
): BannerItem = toContentItem(card, ratio, cardDimension, navigation, badge).let { item ->
    BannerItem(
        id = item.id,
        title = item.title,
        description = item.description,
        subtitle = item.subtitle,
        badge = item.badge,
        tiles = item.tier,
        cardIdentity = item.cardIdentity,
        image = item.image,
        navigation = item.navigation,
    )
}

fun BackgroundModel.toBackground(): BackgroundType {
    // Any gradient that is neither linear nor radial, null included, falls back to the solid
    // colour.
    return if (!hasGradient) BackgroundType.Solid(color)
    else when (gradient) {
        is GradientModel.LinearGradientModel -> {
            BackgroundType.Linear(gradient.colors)
        }
        is GradientModel.RadialGradientModel -> {
            BackgroundType.Radial(
                gradient.colors,
                (gradient as GradientModel.RadialGradientModel).gradientRadius,
                gradient.gradientCenterX,
                gradient.gradientCenterY,
            )
        }
        else -> BackgroundType.Solid(color)
    }
}

/**
 * The mappers are attached after construction, so every card type carries them.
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
    PanelOptionsMainBinding.SHOW -> {
        toShowCard(this, ratio, cardDimension, navigation, badge)
    }
    PanelOptionsMainBinding.MEDIA -> {
        toMediaCard(this, ratio, cardDimension, navigation, isProgressBarEnabled, badge)
    }
    PanelOptionsMainBinding.PROMOTION -> {
        // This mutates the caller's Navigation. A URL with a scheme opens outside the app.
        navigation.navigateToExternal = DeepLinkParser.hasScheme(navigation.url)
        toPromoCard(this, ratio, cardDimension, navigation, badge)
    }
    PanelOptionsMainBinding.LIVE -> {
        toLiveCard(this, ratio, cardDimension, navigation, badge)
    }
    PanelOptionsMainBinding.AD -> {
        // AD cards must be AdItem instances, or the cast throws.
        toShowCard(this, ratio, cardDimension, navigation, badge).apply {
            this.isAd = true
            this.adDetails = (this@toCard as AdItem).adDetails
        }
    }
    else -> {
        toShowCard(this, ratio, cardDimension, navigation, badge)
    }
}.apply {
    this.firstMapper = firstMapper
    this.secondMapper = secondMapper
}

fun ContentItem.toLineup(
    cardDimension: CardDimension,
    userTier: Tier,
    filterAds: AdsFilter? = null,
    lineupCta: CtaAction? = null,
): PrinoTro {
    // Without a filter every item is kept; ads are dropped before mapping, so card order follows
    // the filtered list.
    val items = if (filterAds != null) filterAds.filter(this.items) else this.items

    // Each card's navigation carries the lineup-level CTA URLs and the first sponsor's
    // destination.
    return PrinoTro(
        layoutType = this.layoutType,
        cards = items.map { card ->
            card.toCard(
                ratio = this.ratio,
                cardDimension = cardDimension,
                navigation = Navigation(
                    url = card.url,
                    primaryCta = callToActions?.primary?.url,
                    secondaryCta = callToActions?.secondary?.url,
                    sourceUrl = sponsors?.sponsors?.firstOrNull()?.destinationUrl,
                ),
                badge = card.badge,
                isProgressBarEnabled = card.isVisibleFor(userTier),
            )
        },
    ).apply {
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

        // The sponsor badge takes only the first sponsor; a missing label becomes empty, and an
        // empty sponsor list passes null.
        this@toLineup.icon?.let { banner ->
            withTitleIconUrl(
                imageUrl = banner.url,
            )
        }

        this@toLineup.logo?.let { logo ->
            withSubtitle(logo.url)
            // The logo URL becomes the subtitle and its image size the badge.
            withBadge(logo.imageSize)
        }

        // See-all data is always set, even when every field is null.
        withSeeAll(
            SeeMoreData(
                this@toLineup.callToActions?.primary?.title,
                this@toLineup.callToActions?.primary?.url,
                this@toLineup.callToActions?.primary?.type,
            ),
        )

        // The tiers of the secondary call to action decide which user tiers get a call to action.
        withCardOverride(this@toLineup.callToActions?.secondary?.tiers)

        // A lineup whose tiers include the user's tier gets a call to action.
        cardOverride?.map { tier ->
            if (tier == userTier) withCta(lineupCta ?: CtaAction())
        }

        // The user tier is set last, and the title is applied to the result of the whole block.
        withUserTier(userTier)
    }.withTitle(this.title)
}

fun PersonalizedLineupItem.toSwimlane(
    cardDimension: CardDimension,
    userTier: Tier,
): PrinoTro {
    val items = this.items
    // Swimlanes skip ad filtering, background, sponsor and CTA data, and each card navigates by
    // its own URL only.
    return PrinoTro(
        layoutType = LayoutType.SWIMLANE,
        cards = items.map { card ->
            card.toCard(
                ratio = this.ratio,
                cardDimension = cardDimension,
                navigation = Navigation(card.url),
                badge = card.badge,
                isProgressBarEnabled = card.isVisibleFor(userTier),
            )
        },
    ).apply {
        withUserTier(userTier)
    }.withTitle(this.title)
}
