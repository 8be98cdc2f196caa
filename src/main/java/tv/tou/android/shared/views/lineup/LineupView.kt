/*
 * Shows a lineup as a horizontally scrolling row of cards in a mobile layout, building on
 * BaseLineupView. The init block runs initViews, which attaches a MobileLineupAdapter to the
 * recycler view, and then setupRecyclerView. bindLayoutData sets margins and background from the
 * lineup's optional background image. bindContent hides the empty-state overlay and hands the
 * cards to the adapter. When a see-more card exists, it also makes the header title, icon and
 * see-more views open that card.
 */
package tv.tou.android.shared.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import backgrounds.BackgroundImageBinder
import decorations.SpacingItemDecoration
import lineups.LineupBackgroundImage
import lineups.LineupData
import lineups.SeeMoreCard
import resources.R

open class LineupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseLineupView(context, attrs, defStyle) {

    /**
     * Created in initViews; setLineupNavigator and bindContent use it, so they depend on initViews
     * having run first.
     */
    private lateinit var adapterMobile: MobileLineupAdapter

    override val rootViewResId = R.layout.block_base_lineup_mobile

    init {
        initViews()
        setupRecyclerView()
    }

    override fun setLineupNavigator(lineupNavigator: LineupNavigator): BaseLineupView {
        // Also hands the navigator to the adapter, so the adapter and this view share the same
        // navigator.
        super.setLineupNavigator(lineupNavigator).also { adapterMobile.attachNavigator(lineupNavigator) }
        return this
    }

    override fun bindHeaderViews() {
        lineupHeaderUiHolder.bindTitleView(parentView.findViewById(R.id.main_title))
        lineupHeaderUiHolder.bindIconView(parentView.findViewById(R.id.icon))
        lineupHeaderUiHolder.bindSeeMoreView(parentView.findViewById(R.id.see_more))
        lineupHeaderUiHolder.bindSeeAllButton(parentView.findViewById(R.id.see_all))
        lineupHeaderUiHolder.bindAutoplayIconView(parentView.findViewById(R.id.autoplay_icon))
        lineupHeaderUiHolder.bindAutoplayTextView(parentView.findViewById(R.id.autoplay_text))
    }

    /**
     * Marked final, so subclasses cannot replace the setup that the init block runs. The adapter
     * is attached here before onRecyclerViewReady is called.
     */
    final override fun initViews() {
        super.initViews()
        recyclerView = parentView.findViewById(R.id.cards_recyclerview)
        emptyStateBlurredOverlay = parentView.findViewById(R.id.empty_state_blur_image)
        adapterMobile = MobileLineupAdapter()
        recyclerView.adapter = adapterMobile
        onRecyclerViewReady()
    }

    override fun bindLayoutData(data: LineupData.Content) {
        super.bindLayoutData(data)

        data.apply {
            applyLayoutMargins(backgroundImage)
            applyBackground(backgroundImage)
        }
    }

    override fun bindContent(data: LineupData.Content) {
        super.bindContent(data)

        // The overlay belongs only to the empty state, so it is hidden once content is bound.
        emptyStateBlurredOverlay.visibility = View.GONE

        data.apply {
            adapterMobile.submitLineup(
                    cards, layoutType, seeMoreHeader, trackingInfo, imageRequestListener)

            // Header listeners are wired only when both seeMoreHeader and its seeMoreCard are
            // non-null.
            seeMoreHeader?.let { seeMoreHeader ->
                seeMoreHeader.seeMoreCard?.let { _ ->

                    // the adapter keeps the see-more card as its last item
                    val seeMoreCardFromAdapter = adapterMobile.items.last() as SeeMoreCard

                    // The navigator is read at click time, so a navigator attached after binding
                    // is still used.
                    lineupHeaderUiHolder.titleView?.setOnClickListener {
                        navigator?.openSeeMore(seeMoreCardFromAdapter)
                    }

                    lineupHeaderUiHolder.iconView?.setOnClickListener {
                        navigator?.openSeeMore(seeMoreCardFromAdapter)
                    }

                    lineupHeaderUiHolder.seeMoreView?.setOnClickListener {
                        navigator?.openSeeMore(seeMoreCardFromAdapter)
                    }
                }
            }
        }

    }

    /**
     * Vertical padding is always the lineup padding, while the top and bottom margins get the
     * boxart offset only when a background image exists and are 0 without one.
     */
    private fun applyLayoutMargins(backgroundImage: LineupBackgroundImage?) {

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.lineup_vertical_padding)
        val additionalHeight = if (backgroundImage != null) {
            resources.getDimensionPixelSize(R.dimen.boxart_thumbnail_height_offset)
        } else {
            0
        }

        setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)

        // The cast requires the parent to supply MarginLayoutParams.
        with (layoutParams as ViewGroup.MarginLayoutParams) {
            topMargin = additionalHeight
            bottomMargin = additionalHeight

            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            layoutParams = this
        }
    }

    private fun applyBackground(backgroundImage: LineupBackgroundImage?) {
        if (backgroundImage != null) {
            BackgroundImageBinder(backgroundImage).into(this).load()
        } else {
            // Cleared so a background set by an earlier bind does not remain when the new lineup
            // has no image.
            background = null
        }
    }

    /**
     * Open so subclasses can change it. The default lays cards out horizontally, not reversed,
     * with spacing from a dimension resource.
     */
    open fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView.addItemDecoration(SpacingItemDecoration(
                spacing = R.dimen.lineup_card_spacing))
    }
}
