/*
 * Drives the calendar event page. It flattens feed items into rows, maps each row class to a view
 * type, creates the matching holder and binds it. updateItems is the only way in: it expands each
 * content item into a title row followed by one row per card, stores the ad parameters and redraws
 * everything. The filter holders receive the listeners and the selected-filter flow held here, and
 * card and header clicks go to lineupNavigator. The list stays empty until updateItems runs, so no
 * row is bound before adParameters is set.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adsize.AdSizeFactory
import app.ads.AdParameters
import app.carousel.holders.CarouselViewHolder
import app.databinding.AdBinding
import app.databinding.CalendarFiltersBinding
import app.databinding.ComposeBinding
import app.databinding.GuidelinesBinding
import app.databinding.BasePageHeaderBinding
import app.databinding.TitleTextBinding
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.device.DeviceType2
import app.feed.FeedItem
import app.feed.ImageRatio
import app.feed.LayoutType
import app.feed.Tier
import app.lineup.CtaAction
import app.pageheader.PageHeaderUiState
import content.mapper.toLineup
import listeners.BindingTag
import hubpage.HubHeaderLineup
import hubpage.HubHeaderViewHolder
import kotlinx.coroutines.flow.StateFlow
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.component.shared.views.lineup.LineupViewHolder
import ott.android.component.shared.views.lineup.lineupcard.LineupAdaptiveCardView
import ott.android.component.shared.views.lineup.lineupcard.LineupCardSkeletonView
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView
import resources.ids.DataBindingIds
import app.lineup.LineupFactory

/**
 * selectedEventFilters may be null and is only passed on to each EventFiltersViewHolder.
 */
class EventLineupAdapter(
    private val currentDeviceConfig: CurrentDeviceConfig,
    val lineupNavigator: LineupNavigator,
    private val selectedEventFilters: StateFlow<List<String>>? = null,
    private val calendarFilterClickListener: CalendarFilterClickListener,
    private val eventFilterClickListener: EventFilterClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in updateItems. Rows exist only after that call, so ad rows never read it unset.
     */
    lateinit var adParameters: AdParameters

    /**
     * The flattened rows, replaced as a whole by each updateItems call.
     */
    private var items: List<FeedItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * The first matching branch wins. Any other FeedItem gets 0, which reaches the throwing else
     * in onCreateViewHolder unless one of the ids above equals 0.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is FeedItem.AdItem -> LayoutIds.ad
        is EventFiltersLineup -> LayoutIds.eventFilters
        is HubHeaderLineup -> LayoutIds.hubHeader
        is CalendarFiltersLineup -> LayoutIds.calendarFilters
        is EmptyStateLineup -> LayoutIds.emptyState
        is EventLineupTitle -> LayoutIds.eventLineupTitle
        is EventLineupCard -> DataBindingIds.eventLineupCard
        else -> 0 // unknown
    }

    @Suppress("ThrowsCount")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each binding is inflated with attachToParent false, because RecyclerView attaches item
        // views itself.
        return when (viewType) {
            LayoutIds.eventFilters -> {
                val binding = ComposeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventFiltersViewHolder(selectedEventFilters, binding, eventFilterClickListener)
            }
            LayoutIds.ad -> {
                val adBinding = AdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The ad slot size depends only on the device type.
                val adSize = AdSizeFactory.create(currentDeviceConfig.device.deviceType)
                CarouselViewHolder.AdViewHolder(adBinding, adSize)
            }
            LayoutIds.hubHeader -> {
                val hubHeaderBinding = BasePageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // A header click with a null URL is ignored. Any other URL goes to the navigator.
                val hubHeaderClickListener = object : BindingTag {
                    override fun onClick(url: String?) {
                        url?.let { lineupNavigator.onNavigationClick(it) }
                    }
                }
                HubHeaderViewHolder(hubHeaderBinding, hubHeaderClickListener)
            }
            LayoutIds.calendarFilters -> {
                val calendarFiltersBinding = CalendarFiltersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CalendarFiltersViewHolder(calendarFiltersBinding, calendarFilterClickListener)
            }
            LayoutIds.emptyState -> {
                val guidelinesBinding = GuidelinesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyStateViewHolder(guidelinesBinding)
            }
            LayoutIds.eventLineupTitle -> {
                val titleBinding = TitleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventLineupTitleViewHolder(titleBinding)
            }
            DataBindingIds.eventLineupCard -> {
                // Mobile gets the adaptive card and every other device type gets the skeleton
                // view. The cast in onBindViewHolder relies on either one being a LineupCardView.
                val cardView = if (currentDeviceConfig.device.deviceType == DeviceType2.MOBILE) {
                    LineupAdaptiveCardView(parent.context)
                } else {
                    LineupCardSkeletonView(parent.context)
                }
                LineupViewHolder(cardView)
            }
            else -> throw Exception("No viewHolder found for type `$viewType`!")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class and casts the row to the type getItemViewType paired
        // with it. A row whose class does not match throws ClassCastException, and holders of
        // other classes are left unbound.
        when (holder) {
            is HubHeaderViewHolder -> {
                val item = items[position] as HubHeaderLineup
                holder.bind(
                    PageHeaderUiState(
                        title = item.title,
                        logo = item.logo,
                        sponsors = item.sponsors,
                    ),
                )
            }
            is EventFiltersViewHolder -> {
                val item = items[position] as EventFiltersLineup
                holder.bind(item)
            }
            is CalendarFiltersViewHolder -> {
                val item = items[position] as CalendarFiltersLineup
                holder.bindCalendarFilters(item)
            }
            is EmptyStateViewHolder -> {
                val item = items[position] as EmptyStateLineup
                holder.bindEmptyState(item)
            }
            is EventLineupTitleViewHolder -> {
                val item = items[position] as EventLineupTitle
                holder.bindTitle(item)
            }
            is LineupViewHolder -> {
                val item = items[position] as EventLineupCard
                val lineupCardView = holder.itemView as LineupCardView
                // The position passed is the index in the flattened list, counting title, filter
                // and other rows. For example, in [filters, title, card] the first card gets 2.
                lineupCardView.bind(item.card, lineupNavigator, null, item.userTier, position)
            }
            is CarouselViewHolder.AdViewHolder -> {
                val item = items[position] as FeedItem.AdItem
                // Uses the parameters from the latest updateItems call.
                holder.loadAd(adParameters, item.adPosition)
            }
        }
    }

    /**
     * The card dimension is computed once per call, for card image ratio in a grid layout, and
     * shared by every expanded card.
     */
    fun updateItems(items: List<FeedItem>, userTier: Tier, adParameters: AdParameters, context: Context) {
        val itemDimensions = LineupFactory.createCardDimension(
            deviceConfig = currentDeviceConfig,
            imageRatio = ImageRatio.CARD,
            resources = context.resources,
            layoutType = LayoutType.GRID,
        )

        val eventLineupItems = mutableListOf<FeedItem>()

        // Example: [filters, a content item with 3 cards, ad] becomes 6 rows: filters, title, 3
        // cards, ad. The order of non-content items is kept.
        items.forEach { item ->
            when (item) {
                is FeedItem.ContentItem -> {
                    // The CTA title is the secondary label and may be null when the item has no
                    // secondary call to action.
                    val eventLineup = item.toLineup(
                        cardDimension = itemDimensions,
                        userTier = userTier,
                        lineupCta = CtaAction(
                            title = item.callToActions?.secondary?.label,
                            clickListener = View.OnClickListener {
                                // The URL is read when clicked. A missing secondary URL still
                                // calls onCtaClick.
                                lineupNavigator.onCtaClick(item.callToActions?.secondary?.url ?: "")
                            },
                        ),
                    )

                    // Add title item
                    eventLineupItems.add(EventLineupTitle(eventLineup.title))

                    // Add flattened items
                    eventLineup.items.forEach { card ->
                        eventLineupItems.add(EventLineupCard(card, userTier))
                    }
                } else -> {
                    // For non-content items, add them as-is
                    eventLineupItems.add(item)
                }
            }
        }

        // The list is swapped whole and notifyDataSetChanged redraws every row, with no diffing
        // between the old and new lists.
        this.items = eventLineupItems
        // Assigned before the notify so that ad rows bound by that redraw use these parameters.
        this.adParameters = adParameters
        this.notifyDataSetChanged()
    }
}
