/*
 * Lays out a category screen as one RecyclerView list: optional prefix rows come first (a title or
 * header at position 0, the selected carousel section, the filters row), then the lineup items
 * handled by LineupAdapter, or a single error row when filtering has failed. The view-type checks,
 * getItemCount and getPrefixCount all derive these positions from the same three flags, so every
 * item lookup subtracts getPrefixCount() from the adapter position. bindCategoryPage,
 * setSelectedSection and setHeader update that state and send the matching change notifications.
 * Carousel-type holders call saveScrollState when created, bind scroll state under a key, and
 * clear it when recycled.
 */
package category

import adsize.AdSizeFactory
import app.ads.AdParameters
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.adapter.CarouselPagerAdapter
import com.bumptech.glide.Priority
import app.feed.FeedItem as Section
import app.databinding.AdBinding
import app.databinding.CarouselBinding
import app.databinding.CategoryBaseBinding
import app.databinding.CategoryBinding
import app.databinding.CategoryBinding4
import app.databinding.ClickableItemBinding
import decoration.PaddingDecoration
import app.device.CurrentDeviceConfig
import app.device.DeviceType2 as DeviceType
import app.device.ImageUrlResizer
import dimens.DimenRes
import app.carousel.holders.CarouselViewHolder
import app.carousel.holders.ErrorViewHolder
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.request.RequestOptions as ImageOptions
import app.lineup.Lineup as LineupPage
import app.ui.base.MarginLayout
import categoryui.CategoryHeader as CategoryHeaderModel
import ott.android.component.shared.views.lineup.LineupAdapter
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.component.shared.views.lineup.LineupViewHolder
import app.databinding3.Dimens
import app.databinding3.LayoutIds
import app.ui.scrollstate.ScrollStateManager
import state.UiState
import app.thumbnails.ThumbnailAdapter
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/**
 * Holds the page, the selected section and the header behind the prefix rows; categoryViewModel
 * supplies the filters, the filtering flag and the load state, which change the row count without
 * any notification from this class.
 */
class CategoryCarouselAdapter(
    private val categoryViewModel: OttCategoryViewModel,
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val carouselAdapter: CarouselPagerAdapter?,
    override var navigator: LineupNavigator?,
    private val scrollStateHolder: ScrollStateManager,
    private val isKidsOnGem: Boolean
) : LineupAdapter() {

    /**
     * Stays null until bindCategoryPage gets a non-null page; while null, getItemCount returns 0,
     * so no rows show, not even the header.
     */
    private var categoryPage: LineupPage.Content? = null
    /**
     * When non-null, a carousel row sits at index headerCount(), which is 0 without a header and 1
     * with one.
     */
    private var selectedSection: Section.CarouselItem? = null
    /**
     * A header counts as present only when it is not equal to CategoryHeaderModel.empty(), so
     * setting an empty header removes the header row from the count.
     */
    private var header: CategoryHeaderModel = CategoryHeaderModel.empty()

    /**
     * Assigned on every bindCategoryPage call, even with a null page; ad rows read it in
     * onBindViewHolder, and reading a lateinit property before assignment throws.
     */
    lateinit var adParameters: AdParameters

    companion object {
        /**
         * Passed with each item's image width to ImageUrlResizer when preloading the first lineup
         * images.
         */
        private const val PRELOAD_IMAGE_FACTOR = 0.5f
        /**
         * Passed with the screen width to ImageUrlResizer for the title row's image.
         */
        private const val HEADER_IMAGE_FACTOR = 0.8f
    }

    private fun isSectionPosition(position: Int): Boolean {
        return hasSelectedSection() && position == headerCount()
    }

    /**
     * The title row replaces the plain header at position 0 only when no section is selected and
     * the header has a non-empty image URL; a null URL fails the == true check.
     */
    private fun isTitlePosition(position: Int): Boolean {
        val imageUrl = header.imageUrl
        return !hasSelectedSection() && hasHeaderSelection() && imageUrl?.isNotEmpty() == true && position == 0
    }

    /**
     * getItemViewType tests this after isTitlePosition, so it yields HEADER only when the title
     * conditions fail.
     */
    private fun isHeaderPosition(position: Int) = hasHeaderSelection() && position == 0

    /**
     * Checks whether the position holds the filters row.
     * The row is shown when filters exist, after the header row when there is one.
     */
    private fun isSpacerPosition(position: Int): Boolean {
        // Example: a header plus a selected section puts filters at 2, a header without a section
        // puts them at 1, and no header and no section puts them at 0.
        return if (hasFilters()) {
            when {
                // After the header and the selected section
                position == headerCount() + 1 && hasSelectedSection() -> true
                // Directly after the header when there is no selected section
                position == headerCount() && !hasSelectedSection() -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * Only tablets get a margin decoration for the carousel row; every other device type gets
     * null.
     */
    private fun createItemDecoration(parent: ViewGroup): MarginLayout? {
        if (currentDeviceConfig.device.deviceType != DeviceType.TABLET) {
            return null
        }
        val topMargin = parent.resources.getDimensionPixelOffset(DimenRes.carouselTopMargin)
        val horizontalMargin = parent.resources.getDimensionPixelOffset(DimenRes.carouselHorizontalMargin)
        return MarginLayout(top = topMargin, start = horizontalMargin, end = horizontalMargin)
    }

    /**
     * Counts the rows before the first lineup item. Example: header, section and filters all
     * present gives 3, so adapter position 5 maps to items[2].
     */
    fun getPrefixCount(): Int {
        return headerCount() + boolToInt(hasSelectedSection()) + boolToInt(hasFilters())
    }

    private fun hasSelectedSection(): Boolean = selectedSection != null
    /**
     * A null filter list counts as no filters.
     */
    private fun hasFilters(): Boolean = categoryViewModel.filters.value?.isNotEmpty() ?: false
    private fun hasHeaderSelection(): Boolean = header != CategoryHeaderModel.empty()
    private fun headerCount(): Int = boolToInt(hasHeaderSelection())

    /**
     * Convert of boolean values into an integer
     */
    private fun boolToInt(value: Boolean): Int = if (value) 1 else 0

    /**
     * Inserts, removes or refreshes the single row at headerCount(), depending on whether a
     * section existed before and after the call; going from none to none sends nothing.
     */
    fun setSelectedSection(section: Section.CarouselItem?) {
        val hadSection = hasSelectedSection()
        selectedSection = section
        when {
            !hadSection && section != null -> notifyItemInserted(headerCount())
            hadSection && section == null -> notifyItemRemoved(headerCount())
            hadSection -> notifyItemChanged(headerCount())
        }
    }

    /**
     * Binds the category items, preloads the first item images and stores the ad parameters
     */
    fun bindCategoryPage(categoryPage: LineupPage.Content?, adParameters: AdParameters, context: Context) {
        // A null page leaves the previous page and its rows in place; only adParameters is
        // replaced.
        categoryPage?.let {
            this.categoryPage = it
            updateData(it.layoutType, it.title, it.items, it.seeMore, it.cardType)
            // Refreshes the first lineup row, the one right after the prefix rows.
            notifyItemChanged(getPrefixCount())

            // Warms the image cache for at most the first three items and skips items without an
            // image URL, so those images are already loaded when their rows bind.
            it.items.take(3).forEach { feedItem ->
                val imageUrl = feedItem.image.url
                imageUrl?.let {
                    ImageLoader.with(context)
                        .load(ImageUrlResizer.replaceSizePlaceholder(it, feedItem.image.size.width, PRELOAD_IMAGE_FACTOR))
                        .priority(Priority.NORMAL)
                        .preload()
                }
            }
        }
        this.adParameters = adParameters
    }

    fun setHeader(header: CategoryHeaderModel) {
        this.header = header
        // Only row 0 is refreshed, whether it renders as the title or as the header view type.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        // A null page or null items gives 0; otherwise the count is the prefix rows plus either
        // one error row or every lineup item.
        categoryPage?.items?.let { items ->
            var totalItemCount = 0
            totalItemCount += boolToInt(hasSelectedSection())
            totalItemCount += headerCount()
            totalItemCount += boolToInt(hasFilters())

            // The error row replaces all lineup items, so the count is prefix + 1 whatever
            // items.size is.
            return if (categoryViewModel.isFiltering && categoryViewModel.categoryState.value is UiState.Failure) {
                totalItemCount + 1
            } else {
                if (items.isNotEmpty()) {
                    totalItemCount += items.size
                }

                totalItemCount
            }
        }

        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Order matters: TITLE and SECTION are tested before HEADER and SPACER, and ERROR is
        // tested before any item lookup, because the error row has no matching entry in items.
        return when {
            isTitlePosition(position) -> LayoutIds.TITLE
            isSectionPosition(position) -> LayoutIds.SECTION
            isHeaderPosition(position) -> LayoutIds.HEADER
            isSpacerPosition(position) -> LayoutIds.SPACER
            categoryViewModel.isFiltering && categoryViewModel.categoryState.value is UiState.Failure -> LayoutIds.ERROR
            // Items are indexed by position minus the prefix rows; non-ad items fall through to
            // LineupAdapter's own view types.
            categoryPage?.items?.get(position - getPrefixCount())?.isAd == true -> LayoutIds.AD
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatch is by holder class, so a holder that matches none of these branches is left
        // unbound.
        when (holder) {
            is CarouselViewHolder.AdViewHolder -> {
                val adParams: AdParameters = adParameters
                val orderId = categoryPage?.items?.get(position - getPrefixCount())?.orderId
                // Falls back to order id 1 when the item or its orderId is null.
                holder.loadAd(adParams, orderId ?: 1)
            }
            is CategoryTileViewHolder -> {
                holder.bind(header)
            }
            is CategoryHeaderViewHolder -> {
                holder.bind(header)
            }
            is CarouselViewHolder.CarouselPagerViewHolder -> {
                // Nothing is bound once the section has been cleared; scroll state is keyed by
                // carousel key, so different sections keep separate positions.
                selectedSection?.let { carousel ->
                    holder.bindCarousel(carousel, carouselAdapter)
                    if (holder is CarouselViewHolder) {
                        holder.bindScrollState(carousel.key)
                    }
                }
            }
            is CategoryFiltersViewHolder -> {
                holder.bindFilters()
                if (holder is CarouselViewHolder) {
                    // The filters row always binds under this fixed key.
                    holder.bindScrollState("categoryFilters")
                }
            }
            is LineupViewHolder -> {
                // LineupAdapter receives the item index, not the adapter position.
                super.onBindViewHolder(holder, position - getPrefixCount())
            }
            is ErrorViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each prefix, ad or error view type gets its own binding and holder; all other types go
        // to LineupAdapter.
        return when (viewType) {
            LayoutIds.SECTION -> {
                val itemDecoration = createItemDecoration(parent)
                val binding = CarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarouselViewHolder.CarouselPagerViewHolder(binding, currentDeviceConfig, scrollStateHolder, itemDecoration)
            }
            LayoutIds.HEADER -> {
                val binding = CategoryBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryTileViewHolder(binding, categoryViewModel, isKidsOnGem)
            }
            LayoutIds.TITLE -> {
                val binding = CategoryBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryHeaderViewHolder(binding, categoryViewModel)
            }
            LayoutIds.SPACER -> {
                val binding = CategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryFiltersViewHolder(binding, scrollStateHolder)
            }
            LayoutIds.AD -> {
                val binding = AdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarouselViewHolder.AdViewHolder(binding, AdSizeFactory.create(currentDeviceConfig.device.deviceType))
            }
            LayoutIds.ERROR -> {
                val binding = ClickableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Tapping the error row asks the view model to reload the category.
                ErrorViewHolder(binding, clickListener = { categoryViewModel.refreshCategory() })
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }.apply {
            // Every newly created CarouselViewHolder calls saveScrollState; onViewRecycled pairs
            // this with clearScrollState.
            if (this is CarouselViewHolder) saveScrollState()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CarouselViewHolder) holder.clearScrollState()
    }

    /**
     * As an inner class it can reach the adapter's members, but its own categoryViewModel and
     * isKidsOnGem parameters shadow the adapter's fields of the same names.
     */
    inner class CategoryTileViewHolder(
        private val binding: CategoryBaseBinding,
        private val categoryViewModel: OttCategoryViewModel,
        private val isKidsOnGem: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CategoryHeaderModel) {
            binding.setSection(item)
            binding.setViewModel(categoryViewModel)

            // Kids mode reads a different top-margin dimension.
            val topMargin = if (isKidsOnGem) {
                itemView.context.resources.getDimension(DimenRes.kidsHeaderTopMargin)
            } else {
                itemView.context.resources.getDimension(DimenRes.headerTopMargin)
            }

            with(binding.rootLayout) {
                // The cast works only when the list uses a GridLayoutManager; params from any
                // other layout manager throw ClassCastException.
                val params = layoutParams as GridLayoutManager.LayoutParams
                params.topMargin = topMargin.toInt()
                // Reassigning layoutParams makes the view request a new layout with the changed
                // margin.
                layoutParams = params
            }

            // Applies pending data-binding values now instead of on the next frame, so the row
            // measures with its bound content.
            binding.executePendingBindings()
        }
    }

    inner class CategoryHeaderViewHolder(
        private val binding: CategoryBinding4,
        private val categoryViewModel: OttCategoryViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CategoryHeaderModel) {
            binding.setCategory(item)
            binding.setViewModel(categoryViewModel)

            // Every bind sets a fresh ThumbnailAdapter; null content shows an empty strip.
            binding.recyclerView.adapter = ThumbnailAdapter(item.content ?: emptyList())
            // Holders are reused, so without this guard each bind would stack another padding
            // decoration.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(PaddingDecoration(horizontal = Dimens.CARD_SPACING))
            }

            with(binding.imageTwo) {
                val imageUrl = item.imageUrl
                // The image size is derived from the full screen width.
                val url = ImageUrlResizer.replaceSizePlaceholder(imageUrl, currentDeviceConfig.device.screenMetrics.width, HEADER_IMAGE_FACTOR)
                ImageLoader.with(this)
                    .load(url)
                    .apply(ImageOptions())
                    .into(this)
            }

            binding.executePendingBindings()
        }
    }

    inner class CategoryFiltersViewHolder(
        private val binding: CategoryBinding,
        scrollStateHolder: ScrollStateManager
    ) : CarouselViewHolder(binding, scrollStateHolder) {

        /**
         * Supplies CarouselViewHolder with the filter strip's RecyclerView.
         */
        override val recyclerView: RecyclerView = binding.recyclerView

        fun bindFilters() {
            binding.setViewModel(categoryViewModel)
            binding.executePendingBindings()
        }
    }
}
