/*
 * Renders one card in a leanback grid from either an AssetCard or an ImageCard. Each constructor
 * injects the image loader, inflates the layout and sets up a focus handler that briefly deselects
 * the title and content text unless accessibility is on. bindCard fills the inner card with the
 * title, a sized image, the live, upcoming and tag badges, the bookmark bar and gated badges with
 * their spoken descriptions. clearContent hides the badges and bar and blanks the images, text and
 * descriptions so a reused view does not keep the last card's state. The title gravity saved by an
 * ImageCard bind is shared state that clearContent restores.
 */
package com.brivevex.cbcapplication.tv.ui.views

import cardview.BaseCardView
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import models.VideoItem
import ca.cbc.android.cbctv.R
import items.ProgramItem
import items.SearchResultItem
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.AccessibilityUtils
import com.brivevex.cbcapplication.ImageLoader
import cards.AssetCard
import cards.BaseCard
import cards.ContentCard
import cards.ImageCard
import cards.UpcomingCard
import cards.VideoCard
import databinding.CardViewBinding
import javax.inject.Inject
import widgets.ProgressBarHelper
import logging.Logger

class CbcImageCardView : BaseCardView {
    /**
     * Assigned at the end of each constructor, and every method that runs after construction reads
     * it.
     */
    private lateinit var binding: CardViewBinding

    private var titleView: TextView? = null
    /**
     * Null until the first ImageCard bind stores the title's own gravity, so clearContent restores
     * it only after such a bind.
     */
    private var defaultTitleGravity: Int? = null
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Lazy, so the manager is looked up only when the card first gains focus, not during
     * construction.
     */
    private val accessibilityManagerLazy = lazy {
        AccessibilityUtils.getAccessibilityManager(context)
    }

    private val accessibilityManager: AccessibilityManager?
        get() = accessibilityManagerLazy.value

    /**
     * The application context must be the app, whose container is installed; injection runs first so imageLoader is set before
     * any bind.
     */
    constructor(context: Context) : super(context) {
        ComponentContainer.getInstance().inject(this)
        val binding = CardViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The inner card is made unfocusable so focus lands on this outer view, where the focus
        // listener below is set.
        binding.mainCard.apply {
            isFocusable = false
            isFocusableInTouchMode  = false
            setInfoAreaBackground(
                ResourcesCompat.getDrawable(resources, R.drawable.tv_selector_asset_card, null)
            )
        }
        var liveBadge = binding.assetCardLiveBadge.findViewById<TextView>(R.id.live_badge_label)
        liveBadge?.apply {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(context, R.color.tv_title_text_color))
        }
        val title = findViewById<TextView>(R.id.title_text)
        title?.apply {
            // Lets long titles wrap onto more than one line.
            isSingleLine = false
        }
        val content = findViewById<TextView>(androidx.leanback.R.id.content_text)?.apply {
            AccessibilityUtils.enableMarquee(this)
        }
        // Screen readers skip the progress bar.
        binding.assetCardBookmarkBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Captures any listener set earlier and calls it first, so installing the new listener
        // does not drop it.
        val originalFocusListener = onFocusChangeListener
        setOnFocusChangeListener { v, hasFocus ->
            originalFocusListener?.onFocusChange(v, hasFocus)

            if (hasFocus) {
                // Comparing with true treats a missing manager the same as disabled accessibility,
                // so the text is still reset.
                if (accessibilityManager?.isEnabled != true) {
                    title?.clearSelectionDelayed()
                    content?.clearSelectionDelayed()
                }
            }
        }
        this.binding = binding
        titleView = findViewById(R.id.title_text)
    }

    /**
     * Repeats the first constructor step for step, so a change to one must also be made in the
     * other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ComponentContainer.getInstance().inject(this)
        val binding = CardViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.mainCard.apply {
            isFocusable = false
            isFocusableInTouchMode  = false
            setInfoAreaBackground(
                ResourcesCompat.getDrawable(resources, R.drawable.tv_selector_asset_card, null)
            )
        }
        var liveBadge = binding.assetCardLiveBadge.findViewById<TextView>(R.id.live_badge_label)
        liveBadge?.apply {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(context, R.color.tv_title_text_color))
        }
        val title = findViewById<TextView>(R.id.title_text)
        title?.apply {
            isSingleLine = false
        }
        val content = findViewById<TextView>(androidx.leanback.R.id.content_text)?.apply {
            AccessibilityUtils.enableMarquee(this)
        }
        binding.assetCardBookmarkBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        val playFocusChangeListener = onFocusChangeListener
        setOnFocusChangeListener { v, hasFocus ->
            playFocusChangeListener?.onFocusChange(v, hasFocus)
            if (hasFocus) {
                if (accessibilityManager?.isEnabled != true) {
                    title?.clearSelectionDelayed()
                    content?.clearSelectionDelayed()
                }
            }
        }
        this.binding = binding
        titleView = findViewById(R.id.title_text)
    }

    /**
     * Premium gating is checked before member gating. A gated card hides the bookmark bar that
     * updateBookmarkBar may just have shown. Each gated branch leaves the other badge untouched
     * and relies on clearContent having hidden it.
     */
    private fun updateBadges(assetCard: AssetCard, title: String) {
        if (assetCard.isPremiumGated()) {
            binding.assetCardPremiumBadge.visibility = View.VISIBLE
            titleView?.contentDescription = "$title ${resources.getString(R.string.premium_gated)}"
            binding.assetCardPremiumBadge.contentDescription =
                "${resources.getString(R.string.accessibility_premium_badge)} for $title"
            binding.mainCard.contentDescription =
                "${resources.getString(R.string.accessibility_premium_play)} $title, ${resources.getString(R.string.accessibility_try_premium)}"
            binding.assetCardBookmarkBar.visibility = View.GONE
        } else if (assetCard.isMemberGated()) {
            binding.assetCardMemberBadge.visibility = View.VISIBLE
            titleView?.contentDescription = "$title ${resources.getString(R.string.member_gated)}"
            binding.assetCardMemberBadge.contentDescription =
                "${resources.getString(R.string.accessibility_member_badge)} for $title"
            binding.mainCard.contentDescription =
                "${resources.getString(R.string.accessibility_member_play)} $title, ${resources.getString(R.string.accessibility_sign_in_or_sign_up)}"
            binding.assetCardBookmarkBar.visibility = View.GONE
        } else {
            // A playable card's description is the play string followed by the title. Otherwise it
            // is the bare title.
            if (assetCard.isPlayable()) {
                binding.mainCard.contentDescription =
                    "${resources.getString(R.string.content_description_play)} $title"
            } else {
                binding.mainCard.contentDescription = title
            }
            // Open cards clear both badges and their descriptions, so a previous gated bind leaves
            // nothing behind.
            binding.assetCardMemberBadge.apply {
                visibility = View.GONE
                contentDescription = ""
            }
            binding.assetCardPremiumBadge.apply {
                visibility = View.GONE
                contentDescription = ""
            }
        }
    }

    // Deselects the text now and selects it again after a delay if the card still has focus.
    private fun TextView.clearSelectionDelayed() {
        // A TextView marquee scrolls only while the view is selected, so this stops any running
        // scroll at once.
        isSelected = false
        // The delayed runnable is posted on the card view. After 1000 ms it sets the selection
        // from the card's focus at that moment, so text on a card that lost focus stays
        // deselected.
        this@CbcImageCardView.postDelayed(
            { isSelected = this@CbcImageCardView.isFocused }, 1000
        )
    }

    private fun updateBookmarkBar(assetCard: AssetCard, size: Pair<Int, Int>) {
        // Hidden first so that a non-video item, or one with no progress, never shows the bar from
        // an earlier bind.
        binding.assetCardBookmarkBar.visibility = View.GONE

        val content = assetCard.getContent().getPageItem()
        if (content == null || !content.isVideo()) {
            return
        }
        // The cast relies on isVideo being true only for VideoItem content.
        val videoItem = content as VideoItem
        val progress = videoItem.bookmarkPercentage

        // A progress of zero or less leaves the bar hidden.
        if (progress > 0.0f) {
            binding.assetCardBookmarkBar.run {
                ProgressBarHelper.setProgressPercentage(this, progress)
                setBookmarkMargin(size)
                this.visibility = View.VISIBLE
            }
        }
    }

    private fun setBookmarkMargin(size: Pair<Int, Int>) {
        // Size is (width, height) in pixels. For an image 180 px high and a bar 6 px high, the top
        // margin is 174, so the bar sits along the image's bottom edge.
        val margin = size.second - resources.getDimensionPixelOffset(R.dimen.tv_bookmark_bar_height)
        binding.assetCardBookmarkBar.layoutParams =
            (binding.assetCardBookmarkBar.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = margin
            }
    }

    override fun clearContent() {
        titleView?.contentDescription = ""
        // Restores the gravity only if an ImageCard bind saved it and then centered the title.
        defaultTitleGravity?.let { titleView?.gravity = it }
        binding.mainCard.apply {
            contentText = ""
            badgeImage = null
            mainImage = null
            contentDescription = ""
        }
        binding.assetCardMemberBadge.apply {
            visibility = View.GONE
            contentDescription = ""
        }
        binding.assetCardPremiumBadge.apply {
            visibility = View.GONE
            contentDescription = ""
        }
        binding.assetCardLiveBadge.apply {
            visibility = View.GONE
            contentDescription = ""
        }
        binding.upcomingBadge.apply {
            // Inside apply, upcomingBadge and label refer to views of the included badge binding.
            upcomingBadge.visibility = View.GONE
            contentDescription = ""
            label.text =  ""
        }
        binding.contentTagBadge.apply {
            contentTagBadge.visibility = View.GONE
            label.text = ""
        }
        binding.assetCardBookmarkBar.visibility = View.GONE
    }

    override fun bindCard(baseCard: BaseCard) {
        if (baseCard is AssetCard) {
            // The pair is used as (width, height) in pixels for both the image size and the
            // bookmark margin.
            val imageDimen = calculateMainImageSize(baseCard, resources.displayMetrics.density)
            binding.mainCard.apply {
                titleText = baseCard.getTitle()
                if (baseCard.getItem() is SearchResultItem) {
                    contentText = (baseCard.getItem() as SearchResultItem).subtitle
                }
                setMainImageDimensions(imageDimen.first, imageDimen.second)
                // Only live cards keep the image placeholder.
                val hidePlaceHolder = !baseCard.isLive()
                imageLoader.loadImage(baseCard.getItem(), mainImageView, hidePlaceHolder)
                if (baseCard is VideoCard || baseCard is ContentCard) {
                    // For video and content cards, the image is loaded a second time once a layout
                    // pass gives the image view the requested size. The listener then removes
                    // itself. If the size never matches, the listener stays attached and checks
                    // again on every layout pass.
                    mainImageView.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                val layoutParams = mainImageView.layoutParams
                                if (layoutParams.width == imageDimen.first &&
                                    layoutParams.height == imageDimen.second
                                ) {
                                    imageLoader.loadImage(
                                        baseCard.getItem(),
                                        mainImageView,
                                        hidePlaceHolder
                                    )
                                    mainImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            }
                        }
                    )
                }
            }
            if (baseCard.isLive()) {
                binding.assetCardLiveBadge.visibility = View.VISIBLE
            }
            if (baseCard.isUpcoming()) {
                binding.upcomingBadge.apply {
                    upcomingBadge.visibility = View.VISIBLE
                    // The cast assumes every upcoming card is an UpcomingCard. Any other type
                    // would throw here.
                    label.text = (baseCard as UpcomingCard).getUpcomingLabel(resources)
                }
            }

            // A null result, from an item that is not a ProgramItem or has no tag, hides the badge
            // and leaves its label empty.
            val contentTagName = (baseCard.getItem() as? ProgramItem)?.getTagName()
            binding.contentTagBadge.apply {
                label.text = contentTagName ?: ""
                contentTagBadge.visibility = if (contentTagName == null) View.GONE else View.VISIBLE
            }
            // Runs before updateBadges so that gating can hide the bar that this step shows.
            updateBookmarkBar(baseCard, imageDimen)
            updateBadges(baseCard, baseCard.getAccessibleTitle())
        } else if (baseCard is ImageCard) {
            binding.mainCard.run {
                mainImage = baseCard.getImage()
                titleText = baseCard.getTitle()
            }
            // Saved only once, so later image binds do not store the centered gravity as the
            // default.
            if (defaultTitleGravity == null) defaultTitleGravity = titleView?.gravity
            titleView?.gravity = Gravity.CENTER
        } else {
            // Any other card type is only logged and the view is left as it was.
            Logger.log("Attempting to [updateUI] with a" +
                    " [${baseCard.javaClass.simpleName}], but we're expecting a CbcAssetCard.")
        }
    }

    companion object
}
