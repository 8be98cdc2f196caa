/*
 * Renders one lineup card and wires up its click handling. bind runs for every position. It clears
 * the recycled view, stores the item and runs the shared bind steps, then dispatches on the item's
 * concrete type to fill the content, title or see-more parts. For TimedMediaItem cards,
 * bindContentCard compares the item tier with the user tier to choose the access button, and fills
 * the live-hour label. setCardClickListener and onBindComplete are open hooks that subclasses can
 * replace.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import app.feed.ProgramType
import app.feed.Tier
import app.lineup.CardItem
import app.media.items.PromotedItem
import app.media.items.TileItem
import app.media.items.TimedMediaItem
import app.timeformat.combineDateAndSubtitle
import app.timeformat.formatDayLabel
import app.tier.StatusEvaluator
import images.ImageRequestListener
import ott.android.component.shared.views.lineup.LineupNavigator

open class LineupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineupCardView2(context, attrs, defStyle) {

    var imageRequestListener: ImageRequestListener? = null

    init {
        // Resolves the theme's selectableItemBackground and uses it as the foreground, giving
        // pressed and focused feedback. Making the view focusable and clickable lets it take focus
        // and clicks.
        val typedValue = TypedValue()
        isFocusable = true
        isClickable = true
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = AppCompatResources.getDrawable(context, typedValue.resourceId)
        initDefaults()
    }

    fun bind(
        lineupCard: CardItem,
        navigator: LineupNavigator?,
        requestListener: ImageRequestListener?,
        userTier: Tier,
        position: Int = -1
    ) {
        // Clears what the previous item left on this recycled view, so each bind starts from
        // defaults.
        resetViews()

        this.lineupCard = lineupCard
        imageRequestListener = requestListener
        bindBadge()
        bindSubtitle(true)
        bindInfoTitle(true)
        bindPremiumTag(true, userTier)
        bindProgress()
        bindPlayButton(userTier)
        bindDeleteButton(position)
        bindPosition(position)
        // Only a TimedMediaItem passes an expiry time to the image binding; every other item
        // passes null.
        bindImage(
            lineupCard.image,
            null,
            requestListener,
            if (lineupCard is TimedMediaItem) lineupCard.expiresAt else null
        )

        // Items of any other type get only the shared steps above.
        when (lineupCard) {
            is TimedMediaItem -> bindContentCard(lineupCard, userTier)
            is PromotedItem -> bindTitle()
            is TileItem -> bindSeeMore(lineupCard)
        }

        // The item's own listener runs first, then the navigator. TileItem cards report a see-more
        // click and all others a card click, using the item and navigator captured at bind time.
        setCardClickListener {
            lineupCard.navigation.cardClickListener?.onClick(it)
            if (lineupCard is TileItem) {
                navigator?.onSeeMoreClick(lineupCard)
            } else {
                navigator?.onCardClick(lineupCard)
            }
        }

        updateSelection()
        onBindComplete()
    }

    private fun bindContentCard(
        timedMediaItem: TimedMediaItem,
        userTier: Tier
    ) {
        bindBadgeLabel(timedMediaItem.programType, timedMediaItem.timestamp,timedMediaItem.isExpired,timedMediaItem.badge)
        bindLiveInfo(timedMediaItem)
        bindProgressValue(timedMediaItem.rank)

        // Live events hide every access control, whatever the tiers.
        if (timedMediaItem.programType == ProgramType.LIVE_EVENT) {
            playButton?.visibility = GONE
            signInButton?.visibility = GONE
            tryPremiumButton?.visibility = GONE
            overlayGradient?.visibility = GONE
        } else {
            val canPlay =
                StatusEvaluator.canPlay(timedMediaItem.itemTier, userTier)
            val mustSignIn =
                StatusEvaluator.requiresSignIn(timedMediaItem.itemTier, userTier)
            val mustUpgrade =
                StatusEvaluator.requiresPremium(timedMediaItem.itemTier, userTier)

            // Only one view is inflated, by precedence: play, then sign-in, then premium with its
            // gradient. The visibility lines below use each flag on its own, which also hides
            // views inflated on an earlier bind.
            if (canPlay) {
                inflatePlayButton()
            } else if (mustSignIn) {
                inflateSignIn()
            } else if (mustUpgrade) {
                inflateTryPremium()
                inflateOverlayGradient()
            }

            playButton?.visibility = if (canPlay) VISIBLE else GONE
            signInButton?.visibility = if (mustSignIn) VISIBLE else GONE
            tryPremiumButton?.visibility = if (mustUpgrade) VISIBLE else GONE
            overlayGradient?.visibility = if (mustUpgrade) VISIBLE else GONE
        }
        // Live events get a day label built from the timestamp; other items combine the date with
        // their label. A null result leaves the live-hour view untouched.
        if (timedMediaItem.programType == ProgramType.LIVE_EVENT) {
            val dateLabel = formatDayLabel(timedMediaItem.timestamp, resources::getString)
            if (dateLabel != null) {
                inflateLiveHour()
                liveHourView?.visibility = VISIBLE
                liveHourView?.text = dateLabel
            }
        } else {
            val liveHour = combineDateAndSubtitle(
                timedMediaItem.timestamp,
                resources,
                timedMediaItem.label
            )
            if (liveHour != null) {
                inflateLiveHour()
                liveHourView?.visibility = VISIBLE
                liveHourView?.text = liveHour
            }
        }

    }

    /**
     * Open so subclasses can route the click to a different view.
     */
    open fun setCardClickListener(block: OnClickListener) {
        setOnClickListener(block)
    }

    /**
     * Empty hook that runs at the very end of bind, after updateSelection.
     */
    open fun onBindComplete() {

    }

    override fun bindSeeMore(seeMoreCard: TileItem) {
        super.bindSeeMore(seeMoreCard)
        // INVISIBLE rather than GONE keeps the card's space in the layout while the see-more
        // content shows.
        lineupCardView.visibility = INVISIBLE
    }

    override fun resetTitle() {
        super.resetTitle()
        // Reapplies the cardTitle text appearance after the parent's reset.
        titleView?.setTextAppearance(R.style.cardTitle)
    }
}
