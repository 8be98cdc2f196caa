package app.carousel.holders

import adsize.AdSize
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdParameters
import app.carousel.adapter.CarouselPagerAdapter
import app.databinding.AdBinding
import app.databinding.CarouselBinding
import app.databinding.LineupBinding3
import app.device.CurrentDeviceConfig
import app.feed.FeedItem
import app.feed.MyLineupState
import app.lineup.Lineup
import app.ui.base.MarginLayout
import app.ui.scrollstate.ScrollStateManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayoutMediator
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * Base of the rows of the lineup lists. A row with its own sideways [recyclerView] keeps that
 * list's position in the screen's [ScrollStateManager], under the key of the item it shows.
 */
abstract class CarouselViewHolder(
    viewDataBinding: ViewDataBinding,
    private val scrollStateHolder: ScrollStateManager? = null,
) : RecyclerView.ViewHolder(viewDataBinding.root), ScrollStateManager.ScrollKeyProvider {

    /** The row's own list; rows without one keep no scroll state. */
    open val recyclerView: RecyclerView? = null

    private var scrollKey: String? = null

    override fun getScrollKey(): String? = scrollKey

    /** Called once when the holder is created: the row's list position is saved whenever it stops scrolling. */
    fun saveScrollState() {
        val list = recyclerView ?: return
        scrollStateHolder?.trackRecyclerView(list, this)
    }

    /** Keys the row to its item and puts back the position saved under that key. */
    fun bindScrollState(key: String?) {
        scrollKey = key
        val list = recyclerView ?: return
        scrollStateHolder?.restoreRecyclerViewState(list, this)
    }

    /** Undoes bindScrollState, so a recycled holder carries no key from its previous item. */
    fun clearScrollState() {
        scrollKey = null
    }

    /**
     * The banner row: a banner of the device's [adSize] asked for the page's ad unit, with the viewer's PPID, the page's
     * correlator and the row's position; the row shows once an ad fills it and stays collapsed when none does.
     */
    class AdViewHolder(private val binding: AdBinding, private val adSize: AdSize) : CarouselViewHolder(binding) {
        fun loadAd(adParameters: AdParameters, orderId: Int) {
            val adView = AdManagerAdView(binding.root.context).apply {
                adUnitId = adParameters.contentUrl
                setAdSizes(com.google.android.gms.ads.AdSize(adSize.width, adSize.height))
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        binding.root.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        binding.root.visibility = View.GONE
                    }
                }
            }
            for (i in 0 until binding.container.childCount) (binding.container.getChildAt(i) as? AdManagerAdView)?.destroy()
            binding.container.removeAllViews()
            binding.container.addView(adView)
            binding.root.visibility = View.GONE
            adView.loadAd(
                AdManagerAdRequest.Builder()
                    .setPublisherProvidedId(adParameters.ppid)
                    .addCustomTargeting("correlator", adParameters.correlator)
                    .addCustomTargeting("pos", orderId.toString())
                    .build(),
            )
        }
    }

    /** A lineup row: its LineupView shows the lineup's header and cards; the sideways card list keeps its scroll position. */
    class LineupViewHolder(
        private val binding: LineupBinding3,
        private val lineupNavigator: LineupNavigator?,
        scrollStateHolder: ScrollStateManager?,
    ) : CarouselViewHolder(binding, scrollStateHolder) {
        override val recyclerView: RecyclerView
            get() = binding.lineupView.recyclerView

        fun bindLineup(lineup: Lineup.Content) {
            showRow(true)
            binding.setLineupListener(lineup)
            binding.setLineupAdapter(lineupNavigator)
            binding.executePendingBindings()
        }

        /**
         * The viewer's own lineup as its [state] shows it: no row while hidden (a signed-out viewer); its cards once
         * loaded; else (loading, empty, failed) its placeholder cards dimmed under the empty state's overlay, which
         * takes their taps.
         */
        fun bindMyLineup(lineup: Lineup.Content, state: MyLineupState) {
            bindLineup(lineup)
            if (state == MyLineupState.Hidden) return showRow(false)
            binding.lineupView.emptyStateBlurredOverlay.visibility =
                if (state == MyLineupState.Loaded) View.GONE else View.VISIBLE
        }

        /** A hidden row takes no height in the list. */
        private fun showRow(show: Boolean) {
            itemView.visibility = if (show) View.VISIBLE else View.GONE
            itemView.layoutParams = itemView.layoutParams?.apply {
                height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
        }
    }

    /**
     * The carousel row: a pager of carousel pages (one CarouselPageFragment a card) with its page tabs, inside the
     * [itemDecoration] margins; the pager's inner list keeps the row's scroll position.
     */
    class CarouselPagerViewHolder(
        private val binding: CarouselBinding,
        currentDeviceConfig: CurrentDeviceConfig,
        scrollStateHolder: ScrollStateManager?,
        itemDecoration: MarginLayout?,
    ) : CarouselViewHolder(binding, scrollStateHolder) {
        init {
            itemDecoration?.let {
                (binding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(it.start, it.top, it.end, it.bottom)
            }
        }

        override val recyclerView: RecyclerView?
            get() = binding.viewPager.getChildAt(0) as? RecyclerView

        /** Shows the carousel's cards as pages of [carouselPagerAdapter] (the screen's one adapter; none, no pages). */
        fun bindCarousel(item: FeedItem.CarouselItem, carouselPagerAdapter: CarouselPagerAdapter?) {
            val adapter = carouselPagerAdapter ?: return
            if (binding.viewPager.adapter !== adapter) {
                binding.viewPager.adapter = adapter
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
            }
            adapter.submitItems(item.items, rebuildIds = false)
        }
    }
}
