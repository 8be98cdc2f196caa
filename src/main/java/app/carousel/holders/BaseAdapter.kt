/*
 * Turns the feed list into rows. getItemViewType maps each item's class to a layout id, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder casts the holder back and
 * binds it, so all three must agree on which item goes with which holder. updateItems swaps the
 * list, tier and ad parameters together and redraws every row. Each holder tracks its sideways
 * list from creation, is keyed to its item on bind and loses the key on recycle.
 */
package app.carousel.holders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adsize.AdSizeFactory
import app.ads.AdParameters
import app.carousel.adapter.CarouselPagerAdapter
import app.databinding.AdBinding
import app.databinding.CarouselBinding
import app.databinding.LineupBinding3
import app.databinding3.LayoutIds
import app.device.CurrentDeviceConfig
import app.feed.FeedItem
import app.feed.Tier
import app.lineup.LineupFactory
import app.ui.scrollstate.ScrollStateManager
import content.mapper.toLineup
import content.mapper.toSwimlane
import ott.android.component.shared.views.lineup.LineupNavigator
import rows.RowCallbacks

/**
 * The feed list's adapter: one row per [FeedItem] (a lineup of cards, the carousel pager, the viewer's own lineup, a
 * banner ad). Screens add their own rows (hub header and calls to action, catch-up header) by overriding the view type
 * and the holder creation, and hand the other positions back here.
 */
open class BaseAdapter(
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val lineupNavigator: LineupNavigator,
    private val rowCallbacks: RowCallbacks? = null,
    private val carouselsPagerAdapter: CarouselPagerAdapter? = null,
    private val scrollStateHolder: ScrollStateManager? = null,
) : RecyclerView.Adapter<CarouselViewHolder>() {

    /**
     * Only updateItems replaces the list; the other methods index it by adapter position.
     */
    var items: List<FeedItem> = emptyList()
        private set

    /**
     * Standard until the first updateItems call.
     */
    private var tier: Tier = Tier.STANDARD
    /**
     * Null before the first updateItems, so an ad row bound then loads nothing.
     */
    private var adParameters: AdParameters? = null

    /** Shows [items]; the cards' locks and progress follow the viewer's [tier], the ad rows load with [adParameters]. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<FeedItem>, tier: Tier, adParameters: AdParameters, context: Context?) {
        this.tier = tier
        this.adParameters = adParameters
        this.items = items
        // A full redraw with no diff: every visible row rebinds, changed or not.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every other item shares the lineup layout, which is why content and personalized lineups
     * both cast to LineupViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FeedItem.CarouselItem -> LayoutIds.OTT_CAROUSEL_VIEW
        is FeedItem.AdItem -> LayoutIds.AD
        else -> LayoutIds.lineup
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LayoutIds.OTT_CAROUSEL_VIEW -> CarouselViewHolder.CarouselPagerViewHolder(
                CarouselBinding.inflate(inflater, parent, false), currentDeviceConfig, scrollStateHolder, null,
            )
            LayoutIds.AD -> CarouselViewHolder.AdViewHolder(
                AdBinding.inflate(inflater, parent, false), AdSizeFactory.create(currentDeviceConfig.device.deviceType),
            )
            else -> CarouselViewHolder.LineupViewHolder(
                LineupBinding3.inflate(inflater, parent, false), lineupNavigator, scrollStateHolder,
            )
        }.apply { saveScrollState() }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        when (val item = items[position]) {
            is FeedItem.CarouselItem ->
                (holder as CarouselViewHolder.CarouselPagerViewHolder).bindCarousel(item, carouselsPagerAdapter)
            is FeedItem.AdItem -> adParameters?.let { (holder as CarouselViewHolder.AdViewHolder).loadAd(it, item.adPosition) }
            is FeedItem.ContentItem -> (holder as CarouselViewHolder.LineupViewHolder).bindLineup(
                item.toLineup(LineupFactory.createCardDimension(currentDeviceConfig, item.ratio, holder.itemView.resources, item.layoutType), tier),
            )
            is FeedItem.PersonalizedLineupItem -> (holder as CarouselViewHolder.LineupViewHolder).bindMyLineup(
                item.toSwimlane(LineupFactory.createCardDimension(currentDeviceConfig, item.ratio, holder.itemView.resources), tier),
                item.myLineupState,
            )
        }
        // Runs after the item's own bind, so the saved position lands on the list the new item
        // just filled.
        holder.bindScrollState(items[position].key)
    }

    override fun onViewRecycled(holder: CarouselViewHolder) {
        super.onViewRecycled(holder)
        // Drops the key until the next bind keys the holder to a new item.
        holder.clearScrollState()
    }
}
