package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.feed.Badge
import app.feed.ProgramType
import app.feed.Tier
import app.feed.isLive
import app.imageload.ImageLoadState
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.media.items.MediaItem
import app.media.items.TileItem
import app.media.items.TimedMediaItem
import app.tier.StatusEvaluator
import app.timeformat.resolveLabel
import app.ui.loadImageFull
import images.ImageRequestListener
import navstate.BackPressState
import ott.android.core.ui.widgets.PremiumTagView
import java.time.Instant

/**
 * Base of the lineup card views that LineupAdapter creates (LineupCardView and its subclasses):
 * inflates [getLayoutRes] into itself, finds the card's views, and has one bind step per part of
 * the card. The optional views (title, live hour, live info, play / sign-in / try-premium buttons,
 * overlay gradient, premium tag) are taken from the layout on first use by their inflate function;
 * until then they are null and the bind steps leave them alone. Views are recycled, so
 * [resetViews] clears what an earlier card set.
 */
open class LineupCardView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseLineupCardLayout(context, attrs, defStyle) {

    /** Injected by LineupCardMembersInjector (set from BaseLineupCardLayout's constructor). */
    lateinit var backPressEventHelper: BackPressState

    lateinit var lineupCard: CardItem

    open val cardImagePlaceholderType: ImageLoadState
        get() = ImageLoadState.LOADING

    init {
        inflate(context, getLayoutRes(), this)
    }

    val lineupCardView: View = requireViewById(R.id.lineupCardView)
    val lineupCardImage: ImageView = requireViewById(R.id.cardImage)
    val seeMoreCardView: LineupSeeMoreCardView? = findViewById(R.id.seeMoreCard)
    private val badgeView: TextView? = findViewById(R.id.cardBadge)
    private val infoTitleView: TextView? = findViewById(R.id.cardInfoTitle)
    private val progressView: ProgressBar? = findViewById(R.id.cardProgress)
    private val rankView: TextView? = findViewById(R.id.cardRank)
    private val deleteButton: View? = findViewById(R.id.cardDelete)

    var titleView: TextView? = null
    var liveHourView: TextView? = null
    var liveInfoTitleView: View? = null
    var playButton: View? = null
    var signInButton: View? = null
    var tryPremiumButton: View? = null
    var overlayGradient: View? = null
    var premiumTagTextView: PremiumTagView? = null

    open fun getLayoutRes(): Int = R.layout.lineup_card_view

    fun inflateTitle() {
        titleView = titleView ?: findViewById(R.id.cardTitle)
    }

    fun inflateLiveHour() {
        liveHourView = liveHourView ?: findViewById(R.id.cardLiveHour)
    }

    fun inflateLiveInfo() {
        liveInfoTitleView = liveInfoTitleView ?: findViewById(R.id.cardLiveInfo)
    }

    fun inflatePlayButton() {
        playButton = playButton ?: findViewById(R.id.cardPlayButton)
    }

    fun inflateSignIn() {
        signInButton = signInButton ?: findViewById(R.id.cardSignInButton)
    }

    fun inflateTryPremium() {
        tryPremiumButton = tryPremiumButton ?: findViewById(R.id.cardTryPremiumButton)
    }

    fun inflateOverlayGradient() {
        overlayGradient = overlayGradient ?: findViewById(R.id.cardOverlayGradient)
    }

    fun inflatePremiumTag() {
        premiumTagTextView = premiumTagTextView ?: findViewById(R.id.premiumTag)
    }

    /** Fixes the title container's height once, so every card of a lineup has the same height. */
    fun initDefaults() {
        measureTitleContainer(MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST))
    }

    open fun measureTitleContainer(spec: Int) {
        val titleContainer = findViewById<View>(R.id.titleContainer) ?: return
        titleContainer.measure(spec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        titleContainer.layoutParams = titleContainer.layoutParams.also { it.height = titleContainer.measuredHeight }
    }

    open fun resetViews() {
        resetTitle()
        lineupCardView.visibility = VISIBLE
        lineupCardImage.contentDescription = null
        listOf(
            liveHourView, liveInfoTitleView, playButton, signInButton, tryPremiumButton, overlayGradient,
            premiumTagTextView, badgeView, infoTitleView, progressView, rankView, deleteButton, seeMoreCardView,
        ).forEach { it?.visibility = GONE }
    }

    open fun resetTitle() {
        titleView?.text = null
        titleView?.contentDescription = null
        titleView?.visibility = GONE
    }

    open fun bindBadge() {
        showBadge(lineupCard.badge)
    }

    /** The live / starting-soon label of a timed item (none once it has expired); otherwise its [badge]. */
    fun bindBadgeLabel(programType: ProgramType?, startTime: Instant?, isExpired: Boolean, badge: Badge?) {
        showBadge(if (isExpired) null else resolveLabel(startTime, programType.isLive(), badge, resources::getString))
    }

    private fun showBadge(badge: Badge?) {
        badgeView?.text = badge?.message
        badgeView?.visibility = if (badge != null) VISIBLE else GONE
    }

    /** The card's text under the image: its title. */
    open fun bindSubtitle(showSubtitle: Boolean) {
        val show = showSubtitle && lineupCard.title.isNotBlank()
        if (show) inflateTitle()
        titleView?.text = lineupCard.title
        titleView?.visibility = if (show) VISIBLE else GONE
    }

    fun bindTitle() {
        inflateTitle()
        titleView?.text = lineupCard.title
        titleView?.contentDescription = lineupCard.promotedContentDescription
        titleView?.visibility = VISIBLE
    }

    fun bindInfoTitle(showInfoTitle: Boolean) {
        val infoTitle = lineupCard.infoTitle
        infoTitleView?.text = infoTitle
        infoTitleView?.visibility =
            if (showInfoTitle && lineupCard.showInfoTitle && !infoTitle.isNullOrBlank()) VISIBLE else GONE
    }

    /** A live item's info (what is on now) under the title. */
    open fun bindLiveInfo(item: TimedMediaItem) {
        val info = item.infoTitle
        if (!item.programType.isLive() || info.isNullOrBlank()) return
        inflateLiveInfo()
        liveInfoTitleView?.findViewById<TextView>(R.id.liveInfoTitle)?.text = info
        liveInfoTitleView?.visibility = VISIBLE
    }

    /** The premium tag of a premium item, with the lock icon while the viewer's tier can't open it. */
    open fun bindPremiumTag(isUnlocked: Boolean, userTier: Tier) {
        val isPremium = isUnlocked && lineupCard.itemTier.isPremium
        if (isPremium) inflatePremiumTag()
        premiumTagTextView?.setPremium(StatusEvaluator.requiresPremium(lineupCard.itemTier, userTier))
        premiumTagTextView?.visibility = if (isPremium) VISIBLE else GONE
    }

    /** The watched part of a media item, or how far a live program is. */
    fun bindProgress() {
        val item = lineupCard as? MediaItem
        val liveProgress = (lineupCard as? TimedMediaItem)?.progress?.takeIf { it in 0..100 }
        val show = (item != null && item.isProgressBarEnabled && item.progress > 0) || liveProgress != null
        progressView?.progress = item?.progress ?: liveProgress ?: 0
        progressView?.visibility = if (show) VISIBLE else GONE
    }

    /** The item's rank in a ranked lineup. */
    fun bindProgressValue(rank: Int?) {
        rankView?.text = rank?.toString()
        rankView?.visibility = if (rank != null) VISIBLE else GONE
    }

    /** The play button of an item that plays on click and that the viewer's tier may play. */
    fun bindPlayButton(userTier: Tier) {
        val canPlay = lineupCard.navigation.isAutoPlay && StatusEvaluator.canPlay(lineupCard.itemTier, userTier)
        if (canPlay) inflatePlayButton()
        playButton?.visibility = if (canPlay) VISIBLE else GONE
    }

    /** The remove button of a card that has a remove action (my views); it passes the card's title, url and [position]. */
    fun bindDeleteButton(position: Int) {
        val remove = lineupCard.firstMapper
        deleteButton?.visibility = if (remove != null) VISIBLE else GONE
        deleteButton?.setOnClickListener { remove?.invoke(lineupCard.title, lineupCard.navigation.url.orEmpty(), position) }
    }

    /** The card's place in its lineup, for accessibility ("title, n of the lineup"). */
    fun bindPosition(position: Int) {
        lineupCardImage.contentDescription =
            if (position >= 0) "${lineupCard.title}, ${position + 1}" else lineupCard.title
    }

    open fun bindImage(
        cardImage: CardIdentity,
        altText: String?,
        imageRequestListener: ImageRequestListener?,
        fetchTime: Long?
    ) {
        lineupCardImage.contentDescription = altText ?: lineupCardImage.contentDescription
        // The card is as wide as its lineup's card size, and its image as high as the size's ratio gives.
        cardImage.size.takeIf { it.width > 0 }?.let { size ->
            layoutParams = layoutParams?.also { it.width = size.width } ?: ViewGroup.LayoutParams(size.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            lineupCardImage.layoutParams = lineupCardImage.layoutParams.also { it.height = size.height }
        }
        lineupCardImage.loadImageFull(
            imageUrl = cardImage.url,
            width = cardImage.size.width,
            placeholderType = cardImagePlaceholderType,
            ratio = cardImage.aspectRatio,
            isTransitionEnabled = imageRequestListener?.shouldFadeIn() ?: true,
            fetchTime = fetchTime,
            onLoadFinished = { success -> if (success) imageRequestListener?.onImageLoaded() }
        )
    }

    /** The see-more tile: the see-more card with the tile's label and icon. */
    open fun bindSeeMore(seeMoreCard: TileItem) {
        seeMoreCardView?.setSeeMoreText(seeMoreCard.label)
        seeMoreCardView?.setSeeMoreIcon(seeMoreCard.type)
        seeMoreCardView?.visibility = VISIBLE
    }

    /** Shows whether the card's show is one of the viewer's favourites. */
    fun updateSelection() {
        isSelected = lineupCard.isSelected
    }
}
