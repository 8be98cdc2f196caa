/*
 * Maps a feed card to up to three carousel buttons and dispatches the action of a tapped button.
 * carouselPageState switches on the card's item type. For shows, seasons, episodes and live items
 * it also asks StatusEvaluator whether the user's current tier is restricted from the card or must
 * sign in. Each button comes from a private factory that pairs an icon or label with a
 * CarouselCta. handleCta later routes that CarouselCta to the live content handler, to navigation
 * or to the caller's callback.
 */
package tv.tou.android.home.viewmodels

import app.tier.StatusEvaluator
import app.auth.TierSource
import app.feed.CardItem
import app.feed.ItemType
import app.feed.ProgramType
import app.feed2.BroadcastState
import app.timeformat.relativeDay
import app.video.live2.VideoContentHandler
import carousel.CarouselCta
import carousel.CarouselCta.Card
import carousel.CarouselCta.Extra
import carousel.CarouselCta.Favorite
import carousel.CarouselCta.Login
import carousel.CarouselCta.Select
import carousel.CarouselCta.Url
import carousel.CarouselPageImage
import carousel.CarouselPageState
import ott.android.component.shared.viewmodels.OttBaseViewModel
import resources.ids.TimeStringIds
import resources.strings.CtaStrings
import theme.ButtonLabels
import theme.ColorIds2

class CarouselPageViewModel(
    private val userTiers: TierSource,
    private val liveContent: VideoContentHandler
) : OttBaseViewModel() {

    // Buttons shown for a carousel item depend on its content type and on the user's access to it.
    fun carouselPageState(item: CardItem) = when (item.type) {
        // Restriction is tested before sign-in, so a card that matches both gets the subscribe
        // button. Only shows and seasons that pass both checks get a favorite button.
        ItemType.SHOW, ItemType.SEASON -> with(StatusEvaluator) {
            when {
                isRestricted(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = subscribeCta(),
                    secondaryImageButton = watchCta(item.assetUrl),
                    tertiaryImageButton = null,
                )

                requiresSignIn(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = loginCta(),
                    secondaryImageButton = watchCta(item.assetUrl),
                    tertiaryImageButton = null,
                )

                else -> CarouselPageState(
                    primaryImageButton = infoCta(item.assetUrl),
                    secondaryImageButton = null,
                    tertiaryImageButton = favoriteCta(item.favorite),
                )
            }
        }

        // Episodes use the same check order as shows, but an accessible episode gets no favorite
        // button.
        ItemType.EPISODE -> with(StatusEvaluator) {
            when {
                isRestricted(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = subscribeCta(),
                    secondaryImageButton = watchCta(item.assetUrl),
                    tertiaryImageButton = null,
                )

                requiresSignIn(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = loginCta(),
                    secondaryImageButton = watchCta(item.assetUrl),
                    tertiaryImageButton = null,
                )

                else -> CarouselPageState(
                    primaryImageButton = infoCta(item.assetUrl),
                    secondaryImageButton = null,
                    tertiaryImageButton = null,
                )
            }
        }

        ItemType.LIVE -> with(StatusEvaluator) {
            when {
                // For a restricted live card, the primary button uses a subscribe icon and label
                // with a Select action. Linear channels get no secondary watch link.
                isRestricted(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = playCta(item),
                    secondaryImageButton = when {
                        item.contentType != ProgramType.LIVE_LINEAR -> watchCta(item.assetUrl)
                        else -> null
                    },
                    tertiaryImageButton = null,
                )

                // The sign-in case gives a login-styled button with a Card action that opens the
                // live content, not the login screen.
                requiresSignIn(item.tier, currentTier()) -> CarouselPageState(
                    primaryImageButton = watchLiveCta(item),
                    secondaryImageButton = when {
                        item.contentType != ProgramType.LIVE_LINEAR -> watchCta(item.assetUrl)
                        else -> null
                    },
                    tertiaryImageButton = null,
                )

                else -> CarouselPageState(
                    primaryImageButton = when {
                        // Branch order matters. A linear channel always gets the live Card button.
                        // Otherwise, a start time on a past day gives a live-labelled Card button
                        // with no icon, a locked card gets an info link, and anything else gets a
                        // watch link.
                        item.contentType == ProgramType.LIVE_LINEAR -> selectCta(item)
                        relativeDay(item.startTime) is BroadcastState.PastDay -> upgradeCta(item)
                        item.isLocked -> infoCta(item.assetUrl)
                        else -> watchCta(item.assetUrl)
                    },
                    secondaryImageButton = null,
                    tertiaryImageButton = null,
                )
            }
        }

        // Promotion, category, collection and any other type get a single URL button and skip the
        // tier checks.
        ItemType.PROMOTION -> CarouselPageState(
            primaryImageButton = detailsCta(item.assetUrl),
            secondaryImageButton = null,
            tertiaryImageButton = null,
        )

        ItemType.CATEGORY, ItemType.COLLECTION -> CarouselPageState(
            primaryImageButton = linkCta(item.assetUrl),
            secondaryImageButton = null,
            tertiaryImageButton = null,
        )

        // Incentive cards ignore the card's own URL and link to a fixed extras path.
        ItemType.INCENTIVE -> CarouselPageState(
            primaryImageButton = extrasCta(),
            secondaryImageButton = null,
            tertiaryImageButton = null,
        )

        else -> CarouselPageState(
            primaryImageButton = linkCta(item.assetUrl),
            secondaryImageButton = null,
            tertiaryImageButton = null,
        )
    }

    /**
     * Card and Select both pass the card to the live content handler. Url and Extra both navigate
     * to their path. Login navigates without reading its string. Favorite changes nothing here: it
     * only reports membership to onResult, and does nothing when onResult is null.
     */
    fun handleCta(ctaType: CarouselCta, onResult: ((Boolean) -> Unit)?) {
        when (ctaType) {
            is Card -> liveContent.onCardSelected(ctaType.item)
            is Select -> liveContent.onCardSelected(ctaType.item)
            is Url -> navigateToUri(ctaType.url)
            is Extra -> navigateToUri(ctaType.url)
            is Login -> navigateToLogin()
            is Favorite -> onResult?.invoke(hasMembership())
        }
    }

    private fun currentTier() = userTiers.tier

    /**
     * True when the tier is either premium or member. The tier is read from the TierSource on each
     * call to currentTier.
     */
    private fun hasMembership() = currentTier().isPremium || currentTier().isMember

    /**
     * The current favorite state travels in the action, since the icon is the same whether or not
     * the card is a favorite.
     */
    private fun favoriteCta(isFavorite: Boolean) = CarouselPageImage(
        icon = ColorIds2.favoriteIcon,
        cta = Favorite(isFavorite),
    )

    /**
     * This button shows a subscribe icon and label, but its action is Select, which handleCta
     * treats the same as Card.
     */
    private fun playCta(item: CardItem) = CarouselPageImage(
        icon = ColorIds2.subscribeIcon,
        text = TimeStringIds.subscribeLabel,
        cta = Select(item),
    )

    private fun watchLiveCta(item: CardItem) = CarouselPageImage(
        icon = ColorIds2.loginIcon,
        text = ButtonLabels.loginLabel,
        cta = Card(item),
    )

    private fun selectCta(item: CardItem) = CarouselPageImage(
        icon = ColorIds2.liveIcon,
        text = TimeStringIds.liveLabel,
        cta = Card(item),
    )

    /**
     * The string in this Login action is not read by handleCta.
     */
    private fun loginCta() = CarouselPageImage(
        icon = ColorIds2.loginIcon,
        text = ButtonLabels.loginLabel,
        cta = Login("login-url"),
    )

    private fun upgradeCta(item: CardItem) = CarouselPageImage(
        text = TimeStringIds.liveLabel,
        cta = Card(item)
    )

    /**
     * This uses the same fixed path as extrasCta, wrapped as Extra rather than Url. handleCta
     * navigates to both in the same way.
     */
    private fun subscribeCta() = CarouselPageImage(
        icon = ColorIds2.subscribeIcon,
        text = TimeStringIds.subscribeLabel,
        cta = Extra("abonnement/extra")
    )

    private fun extrasCta() = CarouselPageImage(
        text = CtaStrings.extrasLabel,
        cta = Url("abonnement/extra")
    )

    /**
     * The watch, link, info and details buttons all wrap the given URL in Url and differ only in
     * their label.
     */
    private fun watchCta(url: String) = CarouselPageImage(
        text = CtaStrings.watchLabel,
        cta = Url(url),
    )

    private fun linkCta(url: String) = CarouselPageImage(
        text = CtaStrings.linkLabel,
        cta = Url(url),
    )

    private fun infoCta(url: String) = CarouselPageImage(
        text = CtaStrings.infoLabel,
        cta = Url(url),
    )

    private fun detailsCta(url: String) = CarouselPageImage(
        text = TimeStringIds.detailsLabel,
        cta = Url(url),
    )
}
