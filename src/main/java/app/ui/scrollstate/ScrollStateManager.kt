package app.ui.scrollstate

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Manager for handling scroll state persistence across activity/fragment lifecycle events.
 * Provides caching and restoration for both RecyclerView and ViewPager2 scroll positions.
 */
class ScrollStateManager(
    private var savedInstanceState: Bundle? = null
) {

    private val scrollStates = HashMap<String, Parcelable>()
    private val viewPagerStates = HashMap<String, Int>()
    /**
     * Keys whose view moved since its last save. Saves happen only for keys in this set, so an
     * untouched view never overwrites a stored state.
     */
    private val scrollingKeys: MutableSet<String> = mutableSetOf()

    /**
     * Each nested entry holds either a Parcelable (list state) or an Int (page). An entry with no
     * Parcelable is read as an Int, and a missing Int falls back to the -1 sentinel.
     */
    init {
        savedInstanceState
            ?.getBundle(SCROLL_STATE_BUNDLE_KEY)
            ?.let { bundle ->
                bundle.keySet().forEach { key ->
                    val state = bundle.getParcelable<Parcelable>(key)
                    if (state != null) {
                        scrollStates[key] = state
                    } else {
                        // A stored page equal to TAB_STATE_DEFAULT_VALUE (-1) is treated as absent
                        // and never restored.
                        bundle.getInt(key, TAB_STATE_DEFAULT_VALUE)
                            .takeIf { it != TAB_STATE_DEFAULT_VALUE }
                            ?.let { viewPagerStates[key] = it }
                    }
                }
            }
    }

    /**
     * Interface for providing a scroll key to identify a specific RecyclerView or ViewPager2 instance.
     */
    interface ScrollKeyProvider {
        fun getScrollKey(): String?
    }

    /**
     * Saves the current state of the ViewPager if scrolling has occurred.
     *
     * @param position The current page position in the ViewPager.
     * @param scrollKeyProvider Provider for generating a unique key for the ViewPager.
     */
    fun saveViewPagerState(
        position: Int,
        scrollKeyProvider: ScrollKeyProvider
    ) {
        // A null key saves nothing and leaves scrollingKeys unchanged.
        scrollKeyProvider.getScrollKey()?.let { key ->
            if (scrollingKeys.contains(key)) {
                viewPagerStates[key] = position
                scrollingKeys.remove(key)
            }
        }
    }

    /**
     * Retrieves the saved scroll state for the vertical (main) scrollable view.
     *
     * @return The saved scroll state parcelable, or null if not available.
     */
    fun getVerticalScrollState(): Parcelable? = scrollStates[VERTICAL_SCROLL_STATE_KEY]

    /**
     * Removes the saved scroll state for the vertical (main) scrollable view.
     */
    fun removeVerticalScrollState() {
        removeState(VERTICAL_SCROLL_STATE_KEY)
    }

    /**
     * Saves the current state of the RecyclerView if scrolling has occurred.
     *
     * @param recyclerView The RecyclerView instance to save state for.
     * @param scrollKeyProvider Provider for generating a unique key for the RecyclerView.
     */
    fun saveRecyclerViewState(
        recyclerView: RecyclerView,
        scrollKeyProvider: ScrollKeyProvider
    ) {
        scrollKeyProvider.getScrollKey()?.let { key ->
            if (scrollingKeys.contains(key)) {
                // With no layout manager this returns from the whole method and the key stays
                // marked, so the next idle state tries again.
                val layoutManager = recyclerView.layoutManager ?: return
                val state = layoutManager.onSaveInstanceState()
                // A null state keeps any earlier entry, but the key is still unmarked.
                if (state != null) scrollStates[key] = state
                scrollingKeys.remove(key)
            }
        }
    }

    /**
     * Attaches scroll listeners to a ViewPager to track scroll events.
     *
     * @param viewPager The ViewPager2 instance to track.
     * @param scrollKeyProvider Provider for generating a unique key for the ViewPager.
     */
    fun trackViewPager(
        viewPager: ViewPager2,
        scrollKeyProvider: ScrollKeyProvider
    ) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val key = scrollKeyProvider.getScrollKey()
                // An offset of 0 means the pager rests exactly on a page, so only partial movement
                // marks the key.
                if (key != null && positionOffset != 0f) {
                    scrollingKeys.add(key)
                }
            }

            override fun onPageScrollStateChanged(position: Int) {
                super.onPageScrollStateChanged(position)
                if (position == ViewPager2.SCROLL_STATE_IDLE) {
                    saveViewPagerState(
                        position = viewPager.currentItem,
                        scrollKeyProvider = scrollKeyProvider
                    )
                }
            }
        })
    }

    /**
     * Stores the current scroll state of the vertical (main) scrollable view.
     *
     * @param state The scroll state parcelable to store.
     */
    fun setVerticalScrollState(state: Parcelable) {
        // Stored unconditionally, unlike the list and pager saves, which require a marked key.
        scrollStates[VERTICAL_SCROLL_STATE_KEY] = state
    }

    /**
     * Checks if a saved state exists for the given key.
     *
     * @param key The unique key to check for saved state.
     * @return True if a saved state exists, false otherwise.
     */
    fun hasState(key: String): Boolean {
        // True if the key is in either map.
        return scrollStates.containsKey(key) || viewPagerStates.containsKey(key)
    }

    /**
     * Removes the saved state for a specific scroll key.
     *
     * @param scrollKey The unique key whose state should be removed.
     */
    fun removeState(scrollKey: String) {
        scrollStates.remove(scrollKey)
        viewPagerStates.remove(scrollKey)
    }

    /**
     * Restores the saved state of a ViewPager, if available.
     *
     * @param viewPager The ViewPager2 instance to restore.
     * @param scrollKeyProvider Provider for generating a unique key for the ViewPager.
     */
    fun restoreViewPagerState(viewPager: ViewPager2, scrollKeyProvider: ScrollKeyProvider) {
        // A null key does nothing. A key with no saved page jumps to page 0 without animation.
        scrollKeyProvider.getScrollKey()?.let { key ->
            viewPagerStates[key]?.let { position ->
                viewPager.setCurrentItem(position, false)
            } ?: run {
                viewPager.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Attaches scroll listeners to a RecyclerView to track scroll events.
     *
     * @param recyclerView The RecyclerView instance to track.
     * @param scrollKeyProvider Provider for generating a unique key for the RecyclerView.
     */
    fun trackRecyclerView(recyclerView: RecyclerView, scrollKeyProvider: ScrollKeyProvider) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only horizontal movement (dx != 0) marks the key, so vertical scrolling alone
                // never triggers a save.
                scrollKeyProvider.getScrollKey()
                    ?.takeUnless { dx == 0 }
                    ?.let { scrollingKeys.add(it) }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveRecyclerViewState(
                        recyclerView = recyclerView,
                        scrollKeyProvider = scrollKeyProvider
                    )
                }
            }
        })
    }

    /**
     * Saves the current internal state to the provided Bundle for configuration changes or process recreation.
     *
     * @param outState The Bundle to save the state into.
     */
    fun saveState(outState: Bundle) {
        // Both maps go into one nested bundle. A key present in both ends up as the Int, because
        // pages are written second.
        Bundle().apply {
            scrollStates.forEach { (scrollKey, parcelable) ->
                putParcelable(scrollKey, parcelable)
            }
            viewPagerStates.forEach { (key, page) ->
                putInt(key, page)
            }
        }.let { bundle ->
            outState.putBundle(SCROLL_STATE_BUNDLE_KEY, bundle)
        }
    }

    /**
     * Restores the saved state of a RecyclerView, if available.
     *
     * @param recyclerView The RecyclerView instance to restore.
     * @param scrollKeyProvider Provider for generating a unique key for the RecyclerView.
     */
    fun restoreRecyclerViewState(recyclerView: RecyclerView, scrollKeyProvider: ScrollKeyProvider) {
        scrollKeyProvider.getScrollKey()?.let { key ->
            recyclerView.layoutManager?.apply {
                // Unmarking the key means the idle event after restoring does not save again until
                // the user scrolls.
                scrollStates[key]
                    ?.let(::onRestoreInstanceState)
                    ?: run { scrollToPosition(0) }
                scrollingKeys.remove(key)
            }
        }
    }

    /**
     * Removes all saved scroll and ViewPager states.
     */
    fun clearStates() {
        // scrollingKeys is not cleared, so views that were already marked still save on their next
        // idle state.
        scrollStates.clear()
        viewPagerStates.clear()
    }

    companion object {
        private const val SCROLL_STATE_BUNDLE_KEY = "SCROLL_STATE_BUNDLE"
        private const val VERTICAL_SCROLL_STATE_KEY = "VERTICAL_SCROLL_STATE"
        private const val TAB_STATE_DEFAULT_VALUE = -1
    }

}
