/*
 * Binds a lineup card model into a focusable, clickable card view. bind is the entry point: it
 * clears earlier state, applies shared setup and images, then branches on the card subtype before
 * wiring the click listener and refreshing indicators. For event cards, the card's live status and
 * the user's tier decide which play, sign-in and try-premium buttons appear. Event cards then show
 * either a formatted air time or a region drop-down.
 */
package tv.tou.android.shared.views.lineup.lineupcard

import access.TierAccessChecker
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import broadcast.BroadcastState
import cards.SeeMoreCard
import cardtypes.EventCard
import cardtypes.InfoCard
import cardtypes.SeeMoreCardData
import compat.DrawableResources
import imaging.ImageRequestListener
import model.EventType
import model.UserTier
import schedule.broadcastStateOf
import shared.R
import tv.tou.android.shared.views.lineup.LineupNavigator

open class LineupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseLineupCardView(context, attrs, defStyle) {

    var imageRequestListener: ImageRequestListener? = null

    init {
        isFocusable = true
        isClickable = true

        // The theme's selectableItemBackground is resolved to a resource id and set as the
        // foreground, so touch and focus feedback is drawn over the card content.
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = DrawableResources.getDrawable(context, outValue.resourceId)

        initAttributes()
    }

    fun bind(
        lineupCard: SeeMoreCard,
        navigationManager: LineupNavigator?,
        imageRequestListener: ImageRequestListener?,
        userTier: UserTier,
        itemIndex: Int = -1
    ) {

        // Reset first so that state left by an earlier binding of a reused view is cleared before
        // the new card is applied.
        clearState()

        setLineupCard(lineupCard)
        this.imageRequestListener = imageRequestListener
        resetBadges()
        setBadgeVisibility(true)
        setPlayable(true)
        setUserTierState(true, userTier)
        setupStyle()
        applyUserTier(userTier)
        setPosition(itemIndex)
        setItemIndex(itemIndex)

        // Only event cards carry a progress value; every other subtype passes null here.
        bindImages(
            lineupCard.images.mainUrl,
            null,
            lineupCard.images.logo.url,
            lineupCard.images.logo.altText,
            lineupCard.images.placeholder,
            imageRequestListener,
            (lineupCard as? EventCard)?.progress
        )

        when (lineupCard) {
            is EventCard -> bindEventCard(lineupCard, userTier)
            is InfoCard -> bindInfoCard()
            is SeeMoreCardData -> bindSeeMoreCard(lineupCard)
        }

        // The card's own listener runs before navigation. See-more cards go to openSeeMore and
        // every other card goes to openCard. Both navigation calls are skipped when
        // navigationManager is null.
        setOnClickListener { v ->
            val onClickListener = lineupCard.behavior.onClickListener
            onClickListener?.onClick(v)
            if (lineupCard is SeeMoreCardData) {
                navigationManager?.openSeeMore(lineupCard)
            } else {
                navigationManager?.openCard(lineupCard)
            }
        }
        refreshIndicators()
    }

    private fun bindEventCard(
        eventCard: EventCard,
        userTier: UserTier
    ) {
        setTitle(eventCard.title)
        setTopic(eventCard.topic)

        // A live event counts as live only while its air time is on air. Any non-live type is
        // playable, but a live one is playable only when it is on air and its behavior allows play
        // while live. Example: a live event airing later gives isPlayable false, so all three
        // buttons below end up GONE even if the tier can play.
        val isLiveEvent = eventCard.type == EventType.LIVE_EVENT &&
                (broadcastStateOf(eventCard.airTime) is BroadcastState.OnAir)
        val isPlayable = (eventCard.behavior.playableWhenLive && isLiveEvent) ||
                eventCard.type != EventType.LIVE_EVENT

        val isPlay = isPlayable
        val isSignIn = isPlayable
        val isPremiumTry = isPlayable

        val canPlay = TierAccessChecker.canPlay(eventCard.accessLevel, userTier)
        val needsSignIn = TierAccessChecker.requiresSignIn(eventCard.accessLevel, userTier)
        val needsPremium = TierAccessChecker.requiresPremium(eventCard.accessLevel, userTier)

        // Sign-in and premium are checked only when play is not allowed, and the overlay is shown
        // only together with the premium prompt.
        if (canPlay) {
            showPlayButton()
        } else if (needsSignIn) {
            showSignInButton()
        } else if (needsPremium) {
            showTryPremiumButton()
            showOverlay()
        }

        // Visibility is then set for each button on its own, combining the playable flag with the
        // matching access check.
        playButton?.visibility =
            if (isPlay && canPlay) View.VISIBLE else View.GONE
        signInButton?.visibility =
            if (isSignIn && needsSignIn) View.VISIBLE else View.GONE
        tryPremiumButton?.visibility =
            if (isPremiumTry && needsPremium) View.VISIBLE else View.GONE
        overlayGradient?.visibility =
            if (isPremiumTry && needsPremium) View.VISIBLE else View.GONE

        // Live events show the air time, and the text view becomes visible only when
        // formatLiveHour returns a value. Other events get the region drop-down, which is hidden
        // with empty text when the region name is null or blank.
        if (eventCard.type == EventType.LIVE_EVENT) {
            eventCard.airTime?.let { onAirTimestamp ->
                showLiveHour()
                formatLiveHour(onAirTimestamp, resources)?.let { liveHour ->
                    liveHourView?.visibility = View.VISIBLE
                    liveHourView?.text = liveHour
                }
            }
        } else {
            setRegion(eventCard)
            val regionName = eventCard.regionName
            val showDropdown = !regionName.isNullOrBlank()
            if (showDropdown) {
                showRegion()
            }
            regionDropDown?.text = eventCard.regionName.orEmpty()
            regionDropDown?.visibility = if (showDropdown) View.VISIBLE else View.GONE
        }
    }

    private fun bindInfoCard() {
        val font = ResourcesCompat.getFont(context, R.font.lineup_info_title)
        // The title keeps its current typeface with italics added, while the info title switches
        // to the info font in italics.
        titleView?.setTypeface(titleView?.typeface, Typeface.ITALIC)
        infoTitleView?.setTypeface(font, Typeface.ITALIC)
        applyInfoStyle()
        paidContentTextView?.visibility = View.VISIBLE
    }

    override fun bindSeeMoreCard(seeMoreCard: SeeMoreCardData) {
        super.bindSeeMoreCard(seeMoreCard)
        // INVISIBLE hides the card content but keeps its space in the layout.
        lineupCardView.visibility = View.INVISIBLE
    }

    override fun applyTitleStyle() {
        super.applyTitleStyle()
        // Applied after the base style so this text appearance overrides it.
        titleView?.setTextAppearance(R.style.LineupCardTitle)
    }
}
