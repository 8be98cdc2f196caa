/*
 * Binds the rows of a show screen's carousel list to their data-binding layouts, with one sealed
 * subtype for each row kind: a lineup item card, the show header, a content tab and a seasons
 * list. The lineup and header holders take a UI state object and click-listener factories in bind.
 * They push these into the binding, wire the expand and collapse of a description, load an image
 * through Glide with a resized URL, set accessibility actions, and finish with
 * executePendingBindings. Every holder uses the OttShowViewModel given at construction, and the
 * lineup holder picks tablet or mobile views from the device type on each lookup.
 */
package show.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityActions
import app.carousel.holders.CarouselViewHolder
import app.databinding.BaseEpisodesBinding
import app.databinding.ShowBinding
import app.databinding.ShowDetailBinding2
import app.databinding.ShowLayoutBinding
import app.databinding3.Dimens
import app.device.CurrentDeviceConfig
import app.device.DeviceType2
import app.device.ImageUrlResizer
import cast.CastRouterUiDelegate
import app.episodes.OttShowUiState
import app.feed.ContentType
import app.feed.Tier
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.lineup.LineupFactory
import listeners.BindingTag
import theme.ColorIds
import app.thumbnails.ThumbnailAdapter
import decoration.PaddingDecoration
import app.ui.scrollstate.ScrollStateManager
import app.ui.views.prepareClickable
import visibility.VisibilityUtils.visibleOrGone
import visibility.VisibilityUtils.visibleOrInvisible
import app.ui2.DebouncedClickListener
import tv.tou.android.show.viewmodels.OttShowViewModel
import viewutils.uniqueId

/**
 * Passes the binding and an optional scroll-state manager to CarouselViewHolder; only the seasons
 * holder supplies a manager.
 */
sealed class ShowViewHolder(
    viewDataBinding: ViewDataBinding,
    scrollStateHolder: ScrollStateManager? = null,
) : CarouselViewHolder(viewDataBinding, scrollStateHolder) {

    /**
     * Holds one lineup item card; its size comes from dimensions computed once for each holder
     * instance, not on each bind.
     */
    data class ShowLineupViewHolder(
        private val binding: ShowDetailBinding2,
        private val currentDeviceConfig: CurrentDeviceConfig,
        private val onExternalLinkClicked: BindingTag,
        private val viewModel: OttShowViewModel,
    ) : ShowViewHolder(binding) {
        /**
         * This width and height set the card's layout params and also the width passed for the
         * image URL.
         */
        private val dimensions = LineupFactory.createCardDimension(currentDeviceConfig)

        /**
         * Each bind resets the description to its collapsed four-line state, so a recycled holder
         * does not keep the previous item's expansion. launchPlayerClickListener is called with
         * item.itemUrl to build each play listener, and a null URL is passed through to it as is.
         */
        fun bind(
            item: OttShowUiState.TabLineupItemState,
            expanded: Boolean,
            userTier: Tier,
            launchPlayerClickListener: (String?) -> DebouncedClickListener,
        ) {
            binding.item = item
            binding.presenter = onExternalLinkClicked
            binding.viewModel = viewModel
            // A null message list becomes an empty adapter, so the previous item's thumbnails are
            // replaced either way.
            binding.episodesList.adapter = ThumbnailAdapter(item.messages ?: emptyList())
            if (item.meta != null) {
                updateEpisodeVisibility(true, item)
            }
            updateEpisodeVisibility(true, item)
            updateEpisodeVisibility(true, item)

            // Both description listeners capture this item, so they are rebuilt and reassigned on
            // every bind.
            val descriptionOpenListener =
                View.OnClickListener { onDescriptionExpanded(item, it) }
            val descriptionCloseListener =
                View.OnClickListener { onDescriptionCollapsed(item, it) }
            // Opens item.itemUrl through the view model; with a null URL the click does nothing.
            val shareOnClickListener = DebouncedClickListener {
                item.itemUrl?.let { viewModel.onLinkClicked(it) }
            }

            binding.labelDescription.maxLines = 4
            binding.labelDescription.setOnClickListener(descriptionOpenListener)
            binding.expandButton.setOnClickListener(descriptionOpenListener)
            binding.collapseButton.setOnClickListener(descriptionCloseListener)
            binding.labelShare.setOnClickListener(shareOnClickListener)

            // On tablet this is the container layout and on mobile the header footer; if the view
            // is null, no listener is set.
            getContainerLayout()?.setOnClickListener(launchPlayerClickListener(item.itemUrl))

            // Resizes the card through its existing layout params; if the view or its params are
            // null, it keeps its inflated size.
            getCardView()?.let { pv ->
                pv.layoutParams?.let { lp ->
                    lp.width = dimensions.width
                    lp.height = dimensions.height
                }
            }

            // Fills the URL's size placeholder from the card width, with a resolution multiplier
            // of 0.5.
            val imageUrl = ImageUrlResizer.replaceSizePlaceholder(
                url = item.imageCard,
                viewWidth = dimensions.width,
                resolutionMultiplier = 0.5f
            )
            // The Glide request is tied to the image view, so a later load into the same recycled
            // view replaces this one; the placeholder shows until the image arrives.
            getPosterImage()?.also { imageView ->
                Glide.with(imageView)
                    .load(imageUrl)
                    .placeholder(ColorIds.posterPlaceholder)
                    .apply(RequestOptions())
                    .into(imageView)
            }
            // Visibility follows hasPlaybackProgress, while the drawable is chosen separately from
            // isProgressBarEnabled, so a visible bar can still use the disabled drawable.
            getProgressBar()?.also { progress ->
                progress.visibility =
                    if (item.hasPlaybackProgress) View.VISIBLE else View.GONE
                progress.progressDrawable = if (item.isProgressBarEnabled) {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        ColorIds.progressEnabled
                    )
                } else {
                    ContextCompat.getDrawable(
                        binding.root.context,
                        ColorIds.progressDisabled
                    )
                }
            }
            // Follows the expanded argument, not the description's own expand state.
            binding.episodeNumberText.visibility = visibleOrGone(expanded)
            AccessibilityActions.setHiddenAction(binding.labelDescription)
            // The play button and the container's accessibility action share one listener
            // instance, so both launch the same URL.
            val playClickListener = launchPlayerClickListener(item.itemUrl)
            // Tablet layouts carry the play button and container; otherwise the header include is used
            binding.playButton?.let { playButton ->
                prepareClickable(playButton)
                playButton.setOnClickListener(playClickListener)
                // If episodeContainer is null, this block yields null, so the elvis branch below
                // also runs and sets the item action on headerInclude when it exists.
                binding.episodeContainer?.let { episodeContainer ->
                    AccessibilityActions.setItemAction(
                        view = episodeContainer,
                        item = item,
                        contentTier = item.tier,
                        userTier = userTier,
                        clickListener = playClickListener
                    )
                }
            } ?: binding.headerInclude?.let { headerInclude ->
                AccessibilityActions.setItemAction(
                    view = headerInclude.root,
                    item = item,
                    contentTier = item.tier,
                    userTier = userTier,
                    clickListener = playClickListener
                )
            }
            // The external link gets a share action with a null name, while the header passes its
            // site title.
            AccessibilityActions.setShareAction(
                view = binding.labelExternalLink,
                name = null
            )
            AccessibilityActions.setShareLabel(
                view = binding.labelShare,
                title = item.title
            )

            // Applies the pending binding expressions now, so the row shows the new item at once
            // instead of waiting for the next scheduled binding pass.
            binding.executePendingBindings()
        }

        /**
         * Each getter picks the tablet layout's own view or the matching view in the mobile header
         * include; either may be null, so callers use safe calls.
         */
        private fun getPosterImage() =
            when (currentDeviceConfig.device.deviceType) {
                DeviceType2.TABLET -> binding.posterImage
                DeviceType2.MOBILE -> binding.headerInclude?.overlay
            }

        private fun getContainerLayout() =
            when (currentDeviceConfig.device.deviceType) {
                DeviceType2.TABLET -> binding.containerLayout
                DeviceType2.MOBILE -> binding.headerInclude?.footer
            }

        private fun getProgressBar() =
            when (currentDeviceConfig.device.deviceType) {
                DeviceType2.TABLET -> binding.progressBar
                DeviceType2.MOBILE -> binding.headerInclude?.progress
            }

        private fun getCardView() =
            when (currentDeviceConfig.device.deviceType) {
                DeviceType2.TABLET -> binding.posterCardView
                DeviceType2.MOBILE -> binding.headerInclude?.cardView
            }

        /**
         * Returns to the state that bind sets up: extra rows shown and the description capped at
         * four lines.
         */
        private fun onDescriptionCollapsed(item: OttShowUiState.TabLineupItemState, v: View) {
            updateEpisodeVisibility(true, item)
            binding.labelDescription.maxLines = 4
        }

        /**
         * Removes the line cap and hides the extra rows while the full description shows.
         */
        private fun onDescriptionExpanded(item: OttShowUiState.TabLineupItemState, v: View) {
            updateEpisodeVisibility(false, item)
            binding.labelDescription.maxLines = Integer.MAX_VALUE
        }

        /**
         * With collapsed true, this shows the collapse button, plus the meta, share and
         * external-link labels when their data is non-null. A label whose data is null keeps its
         * current visibility. The caption and video-description rows follow only the item's flags.
         * When expanded, the expand button becomes invisible rather than gone, so it keeps its
         * space.
         */
        private fun updateEpisodeVisibility(
            collapsed: Boolean,
            item: OttShowUiState.TabLineupItemState,
        ) {
            binding.collapseButton.visibility = visibleOrGone(collapsed)
            if (item.meta != null) {
                binding.episodeMeta.visibility = visibleOrGone(collapsed)
            }
            if (item.itemUrl != null) {
                binding.labelShare.visibility = visibleOrGone(collapsed)
            }
            if (item.externalUrl != null) {
                binding.labelExternalLink.visibility = visibleOrGone(collapsed)
            }
            val hasClosedCaptioning = item.closedCaptionAvailable
            binding.closedCaptioningLayout.visibility = visibleOrGone(
                hasClosedCaptioning
            )
            val hasVideoDescription = item.videoDescriptionAvailable
            binding.videoDescriptionLayout.visibility = visibleOrGone(
                hasVideoDescription
            )
            binding.expandButton.visibility = visibleOrInvisible(collapsed)
        }
    }

    /**
     * The header row implements CastRouterUiDelegate by delegating every member to showViewModel.
     */
    data class ShowHeaderViewHolder(
        private val binding: ShowLayoutBinding,
        private val showViewModel: OttShowViewModel
    ) : ShowViewHolder(binding),
        CastRouterUiDelegate by showViewModel {

        /**
         * These decorations are added once, at construction, so they are not repeated on each bind.
         */
        init {
            // The seasons list gets equal spacing at start and end, and the episodes list only at
            // start.
            binding.seasonsList.addItemDecoration(
                PaddingDecoration(start = Dimens.seasonsListSpacing, end = Dimens.seasonsListSpacing)
            )
            binding.episodesList.addItemDecoration(
                PaddingDecoration(start = Dimens.episodesListSpacing)
            )
        }

        /**
         * Fully rebinds the header unless only the favourite flag changed. In that case it updates
         * expanded and returns early, which leaves the listeners, image and accessibility actions
         * from the last full bind in place.
         */
        fun bind(
            item: OttShowUiState.HeaderState,
            currentDeviceConfig: CurrentDeviceConfig,
            launchPlayerClickListener: (String?) -> DebouncedClickListener,
            onCloseClickListener: View.OnClickListener,
        ) {
            if (item.isFavoriteChanged) {
                binding.expanded = item.isFavorite
                binding.executePendingBindings()
                return
            }
            binding.viewState = item
            binding.viewModel = showViewModel
            binding.expanded = item.isFavorite
            binding.episodesList.adapter = ThumbnailAdapter(item.messages ?: emptyList())
            // Reads meta through binding.viewState, which was assigned just above, so it sees this
            // item's meta.
            if (binding.viewState?.meta != null) {
                updateDescription(true)
            }

            setupDescription()

            attach(binding.castButton)
            AccessibilityActions.setHiddenAction(binding.descriptionText)

            // The info and play listeners read selectedItem when bind runs; a selection made later
            // reaches them only on the next full bind, and a null selection passes a null URL.
            binding.infoClickListener =
                launchPlayerClickListener(showViewModel.selectedItem.value?.url)
            // These listener names do not match their actions: the season listener starts sign-in,
            // the more listener navigates to a fixed URI, and the add-to-watchlist listener
            // toggles the favourite.
            binding.seasonClickListener = View.OnClickListener { onPlayClicked(it) }
            binding.moreClickListener = View.OnClickListener { onSubscribeClicked(it) }
            binding.playClickListener =
                launchPlayerClickListener(showViewModel.selectedItem.value?.selectedTrailer?.url)
            binding.addToWatchlistClickListener = View.OnClickListener { onDetailsClicked(it) }
            // Reads programUrl when the view is clicked, not at bind time.
            binding.shareClickListener = DebouncedClickListener {
                showViewModel.onLinkClicked(showViewModel.programUrl.value)
            }
            binding.episodeClickListener = onCloseClickListener
            // Uses the full screen width, unlike the lineup card, which uses its card width.
            val imageUrl = ImageUrlResizer.replaceSizePlaceholder(
                url = item.image,
                viewWidth = currentDeviceConfig.device.screenMetrics.width,
                resolutionMultiplier = 0.5f
            )
            Glide.with(binding.thumbnailImage)
                .load(imageUrl)
                .apply(RequestOptions())
                .into(binding.thumbnailImage)

            if (showViewModel.selectedItem.value != null) {
                AccessibilityActions.setSelectionLabel(binding.headerLayout, item)
            }
            if (item.externalWebSiteUrl != null) {
                AccessibilityActions.setShareAction(
                    view = binding.underlineTitle,
                    name = item.externalWebSiteTitle
                )
            }
            // item.title is read again after the null check, so it is asserted non-null.
            if (item.title != null) {
                AccessibilityActions.setShareLabel(
                    view = binding.watchlistButton,
                    title = item.title!!
                )
            }
            binding.executePendingBindings()
        }

        /**
         * For expandable show types the expand listeners are applied at once; otherwise they are
         * applied only when the description reports that it is ellipsized. That callback is
         * registered under showViewModel.uniqueId().
         */
        private fun setupDescription() {
            val expandSeasonsListener = View.OnClickListener { onDescriptionExpanded(it) }
            val collapseSeasonsListener = View.OnClickListener { onDescriptionCollapsed(it) }
            if (ContentType.isExpandable(showViewModel.showType.value)) {
                applyClickListeners(expandSeasonsListener, collapseSeasonsListener)
            }
            binding.descriptionText.addEllipsizedListener(showViewModel.uniqueId()) { ellipsized ->
                if (ellipsized) {
                    applyClickListeners(expandSeasonsListener, collapseSeasonsListener)
                }
            }
        }

        /**
         * Puts the row into its collapsed look: the more button shown and the seasons button
         * hidden. The description and the more button expand, and the seasons button collapses.
         */
        private fun applyClickListeners(
            expandSeasonsListener: View.OnClickListener,
            collapseSeasonsListener: View.OnClickListener,
        ) {
            binding.moreButton.visibility = View.VISIBLE
            binding.seasonsButton.visibility = View.GONE
            binding.descriptionText.setOnClickListener(expandSeasonsListener)
            binding.moreButton.setOnClickListener(expandSeasonsListener)
            binding.seasonsButton.setOnClickListener(collapseSeasonsListener)
        }

        /**
         * Hides the collapse control and crew text and removes the line cap, so the whole
         * description shows.
         */
        private fun onDescriptionExpanded(v: View) {
            updateDescription(false)
            binding.descriptionText.maxLines = Integer.MAX_VALUE
        }

        /**
         * Restores the four-line cap and shows the collapse control, plus the crew text when meta
         * exists.
         */
        private fun onDescriptionCollapsed(v: View) {
            updateDescription(true)
            binding.descriptionText.maxLines = 4
        }

        /**
         * With collapsed true, the seasons button shows, and the crew text shows only when
         * viewState has meta; without meta it is always gone. When expanded, the more button
         * becomes invisible so it keeps its space.
         */
        private fun updateDescription(collapsed: Boolean) {
            binding.seasonsButton.visibility = visibleOrGone(collapsed)
            if (binding.viewState?.meta != null) {
                binding.crewText.visibility = visibleOrGone(collapsed)
            } else {
                binding.crewText.visibility = View.GONE
            }
            binding.moreButton.visibility = visibleOrInvisible(collapsed)
            binding.descriptionText.lineCount
        }

        /**
         * Wired to seasonClickListener; it only asks the view model to start sign-in.
         */
        private fun onPlayClicked(v: View) {
            showViewModel.signInClicked()
        }

        /**
         * Wired to moreClickListener; it navigates to a fixed relative URI through the view model.
         */
        private fun onSubscribeClicked(v: View) {
            showViewModel.navigateToUri("abonnement/extra")
        }

        /**
         * Wired to addToWatchlistClickListener; it toggles the favourite through the view model.
         */
        private fun onDetailsClicked(v: View) {
            showViewModel.toggleFavorite()
        }
    }

    /**
     * Assigns the view model only while the binding has none, so repeated calls leave it
     * unchanged.
     */
    data class ShowContentTabViewHolder(
        private val binding: ShowBinding,
        private val viewModel: OttShowViewModel,
    ) : ShowViewHolder(binding) {

        fun bindViewModel() {
            if (binding.showViewModel == null) {
                binding.showViewModel = viewModel
            }
        }
    }

    /**
     * Hands its scroll-state manager to the base class and exposes the binding's episodes list as
     * the base's recyclerView.
     */
    data class ShowSeasonsViewHolder(
        private val binding: BaseEpisodesBinding,
        private val viewModel: OttShowViewModel,
        private val scrollStateHolder: ScrollStateManager
    ) : ShowViewHolder(binding, scrollStateHolder) {

        override val recyclerView: RecyclerView = binding.episodesList

        /**
         * Unlike the content tab holder, this assigns the view model on every call.
         */
        fun bindViewModel() {
            binding.viewModel = viewModel
        }
    }


    companion object {

    }
}
