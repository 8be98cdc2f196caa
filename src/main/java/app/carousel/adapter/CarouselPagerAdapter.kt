package app.carousel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import app.device.CurrentDeviceConfig
import app.device.ImageUrlResizer
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem
import home.carousel.CarouselPageFragment

/**
 * Pager adapter for carousel cards. Item ids can be regenerated so that
 * the pages' fragments are created anew.
 */
class CarouselPagerAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private val favoriteCta: FavoriteStatusObserver?,
    private val currentDeviceConfig: CurrentDeviceConfig,
    private val preloadImages: (List<String>) -> Unit,
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifeCycle) {

    /**
     * Never reset, so regenerated ids differ from all earlier ones and their pages' fragments are
     * created anew.
     */
    private var nextItemId = 0L
    private lateinit var itemIds: List<Long>
    private var items: List<CardItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment =
        CarouselPageFragment.newInstance(items[position]).apply {
            setListener(favoriteCta)
        }

    /**
     * Replaces the items, regenerating the item ids on first use or when [rebuildIds] is set,
     * and hands the resized image urls of the new items to [preloadImages].
     */
    fun submitItems(items: List<CardItem>, rebuildIds: Boolean) {
        val diff = DiffUtil.calculateDiff(
            LineupDiffCallback(this.items, items),
        )
        this.items = items
        // Runs after the items are assigned, since buildItemIds numbers this.items, one id per
        // item.
        if (!::itemIds.isInitialized || rebuildIds) {
            itemIds = buildItemIds()
        }
        diff.dispatchUpdatesTo(this)

        val imageUrls = mutableListOf<String>()
        items.forEach {
            val url = ImageUrlResizer.replaceSizePlaceholder(
                it.cardImage?.url,
                currentDeviceConfig.device.screenMetrics.width,
                0.8f,
            )
            // Items with no image or no resized url are left out of the preload list.
            if (url != null) {
                imageUrls.add(url)
            }
        }

        preloadImages(imageUrls)
    }

    /**
     * With the counter at 3 and two items this yields [3, 4], leaving it at 5.
     */
    private fun buildItemIds(): List<Long> = items.map { nextItemId++ }
}
