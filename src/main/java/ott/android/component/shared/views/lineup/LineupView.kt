/*
 * A horizontal strip of cards that can turn into a vertical list or a three-column grid, with an
 * optional header, background and see-more links. Construction runs initViews, which installs a
 * horizontal layout manager, a padding decoration and the adapter. bindContent then sets padding,
 * margins and background for the lineup's layout type. applyContent swaps the layout manager and
 * decoration for GRID, passes the items to the adapter, and points the header's title and icons at
 * the adapter's last card.
 */
package ott.android.component.shared.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.BackgroundBinder
import decoration.PaddingDecoration
import app.feed.LayoutType
import app.ui.grid.GridSpacingDecoration
import app.lineup.BackgroundType
import app.lineup.Lineup
import ott.android.component.shared.R
import tv.tou.android.shared.views.recyclerview.StatefulLayoutManager

open class LineupView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : BaseLineupView(context, attrs, defStyle) {
	override val rootViewResId: Int = R.layout.lineup_root
	/**
	 * Assigned in initViews, which the init block calls, so it is set before any other method can
	 * use it.
	 */
	private lateinit var adapterMobile: LineupAdapter
	/**
	 * Holds the one decoration this view added, so the next one can replace it rather than stack
	 * on top of it.
	 */
	private var itemDecoration: RecyclerView.ItemDecoration? = null

	init {
		initViews()
	}

	private fun isTabletLayout(): Boolean {
		return context.resources.getBoolean(R.bool.is_tablet)
	}

	private fun applyBackground(background: BackgroundType?) {
		if (background != null) {
			BackgroundBinder(background)
				.target(this)
				.apply()
		} else {
			setBackground(null)
		}
	}

	private fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
		// Removing the old decoration first stops the card spacing from adding up each time the
		// layout changes.
		itemDecoration?.let {
			recyclerView.removeItemDecoration(it)
		}
		if (decoration != null) {
			recyclerView.addItemDecoration(decoration)
		}
		itemDecoration = decoration
	}

	private fun applyLinearDecoration() {
		setItemDecoration(
			GridSpacingDecoration(
				spacingResId = R.dimen.card_spacing
			)
		)
	}

	private fun applyGridDecoration() {
		setItemDecoration(
			PaddingDecoration(
				horizontal = R.dimen.card_spacing
			)
		)
	}

	private fun applyHorizontalDecoration() {
		setItemDecoration(
			PaddingDecoration(
				top = R.dimen.card_spacing
			)
		)
	}

	private fun applyPaddingAndMargins(background: BackgroundType?) {
		val verticalPadding = resources.getDimensionPixelSize(R.dimen.lineup_vertical_padding)
		@Px
		val backgroundMargin = if (background != null) {
			resources.getDimensionPixelSize(R.dimen.background_margin)
		} else {
			0
		}

		// This reads the view's data property, not an argument, so a null data gives a null layout
		// type and the default padding.
		val layoutType = data?.layoutType

		@Px
		val topPadding = if (layoutType == LayoutType.SWIMLANE2X) {
			if (isTabletLayout()) {
				0
			} else {
				verticalPadding
			}
		} else {
			verticalPadding
		}

		@Px
		val bottomPadding = when (layoutType) {
			LayoutType.GRID,
			LayoutType.SWIMLANE2X,
			LayoutType.SWIMLANECIRCLE -> {
				0
			}

			else -> {
				verticalPadding
			}
		}

		setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
		(layoutParams as ViewGroup.MarginLayoutParams).apply {
			this.topMargin = backgroundMargin
			this.bottomMargin = backgroundMargin
			// Setting the params again makes the view request a new layout, so the new margins
			// take effect.
			layoutParams = this
		}
	}

	override fun setLineupNavigator(lineupNavigator: LineupNavigator): BaseLineupView {
		super.setLineupNavigator(lineupNavigator)
		// The adapter keeps its own navigator, so card clicks reach the same navigator as this
		// view.
		adapterMobile.setLineupNavigator(lineupNavigator)
		return this
	}

	override fun bindHeaderViews() {
		lineupHeaderUiHolder.apply {
			setTitleView(parentView.findViewById<TextView?>(R.id.lineup_title))
			setFirstIconView(parentView.findViewById<ImageView?>(R.id.lineup_icon_first))
			setSecondIconView(parentView.findViewById<ImageView?>(R.id.lineup_icon_second))
			setCtaButton(parentView.findViewById<Button?>(R.id.lineup_cta))
			setBadgeView(parentView.findViewById<ImageView?>(R.id.lineup_badge))
			setSubtitleView(parentView.findViewById<TextView?>(R.id.lineup_subtitle))
			setGuideline(parentView.findViewById<Guideline?>(R.id.lineup_guideline))
		}
	}

	final override fun initViews() {
		super.initViews()
		recyclerView = parentView.findViewById<RecyclerView>(R.id.cards_recyclerview)!!
		// The horizontal manager is the default; only GRID replaces it in applyContent.
		recyclerView.layoutManager = StatefulLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		applyGridDecoration()
		emptyStateBlurredOverlay = parentView.findViewById<View>(R.id.empty_state_blur_image)!!
		adapterMobile = LineupAdapter()
		recyclerView.adapter = adapterMobile
		onViewsInitialized()
	}

	override fun bindContent(data: Lineup.Content) {
		super.bindContent(data)
		// Padding is set before the background is applied, and both are redone on every bind.
		applyPaddingAndMargins(data.background)
		applyBackground(data.background)
	}

	override fun applyContent(data: Lineup.Content) {
		super.applyContent(data)
		when (data.layoutType) {
			LayoutType.GRID -> {
				if (isTabletLayout()) {
					val interval = 3
					// On tablets a GRID lineup uses three columns per row.
					val gridLayoutManager = GridLayoutManager(context, interval)
					gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
						// Items of view type 5 take the whole row
						override fun getSpanSize(position: Int): Int {
							return if (adapterMobile.getItemViewType(position) == 5) {
								interval
							} else {
								1
							}
						}
					})
					recyclerView.layoutManager = gridLayoutManager
					applyLinearDecoration()
				} else {
					// On phones a GRID lineup becomes a single vertical list with top padding
					// between cards.
					recyclerView.layoutManager = LinearLayoutManager(
						context,
						LinearLayoutManager.VERTICAL,
						false
					)
					applyHorizontalDecoration()
				}
			}

			else -> {}
		}
		// Content is being shown, so the blurred empty-state overlay is hidden.
		emptyStateBlurredOverlay.visibility = GONE

		with(adapterMobile) {
			updateData(
				layoutType = data.layoutType,
				lineupTitle = data.title,
				items = data.items,
				seeMore = data.seeMore,
				userTier = data.cardType,
				imageRequestListener = imageRequestListener
			)
		}

		// SWIMLANE2X never gets header see-more listeners; every other type gets them only when
		// seeMore has a non-null url.
		when (data.layoutType) {
			LayoutType.SWIMLANE2X -> {
				// do nothing
			}

			else -> {
				data.seeMore?.takeIf {
					it.url != null
				}?.let {
					// This reads the adapter's last item after updateData, so the order of these
					// two steps matters.
					val seeMoreCard = adapterMobile.items.last()
					lineupHeaderUiHolder.getTitleView()?.setOnClickListener {
						navigator?.onSeeMoreClick(seeMoreCard)
					}
					lineupHeaderUiHolder.getFirstIconView()?.setOnClickListener {
						navigator?.onSeeMoreClick(seeMoreCard)
					}
					lineupHeaderUiHolder.getSecondIconView()?.setOnClickListener {
						navigator?.onSeeMoreClick(seeMoreCard)
					}
				}
			}
		}
	}
}
