package browse

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.Row
import res.R
import tv.tou.android.authentication.views.AccountFragmentTv
import tv.tou.android.browse.BrowseFragmentTV
import tv.tou.android.catchup.views.CatchupFragmentTV
import tv.tou.android.category.CategoryFragmentTv
import tv.tou.android.home.views.OttHomeFragment
import tv.tou.android.live.LiveFragmentTv

/**
 * Creates the page of each tab row of MainPageFragment. A row's header id is its index in
 * R.array.navigation_menu, so the page is picked by that entry's label.
 */
class PageRowFragmentFactory(
    private val backgroundManager: BackgroundManager,
    private val resources: Resources,
) : BrowseSupportFragment.FragmentFactory<Fragment>() {

    private var pendingArguments: Bundle? = null

    /**
     * Kept for the next page created only (the live channel to start, the sign-in tab to show).
     */
    fun updateArguments(arguments: Bundle?) {
        pendingArguments = arguments
    }

    override fun createFragment(rowObj: Any?): Fragment {
        val row = rowObj as Row
        // The previous page's background is dropped; a new page sets its own.
        backgroundManager.drawable = null
        val label = resources.getStringArray(R.array.navigation_menu)[row.headerItem.id.toInt()]
        val fragment = when (label) {
            resources.getString(R.string.nav_home) -> OttHomeFragment()
            resources.getString(R.string.nav_catchup) -> CatchupFragmentTV()
            resources.getString(R.string.nav_explore) -> BrowseFragmentTV()
            resources.getString(R.string.nav_live) -> LiveFragmentTv()
            // The kids route is "/category/kids": the category page of type "category", key "kids".
            resources.getString(R.string.nav_kids) -> CategoryFragmentTv.newInstance("category", "kids")
            resources.getString(R.string.nav_sign_in) -> AccountFragmentTv()
            else -> throw IllegalArgumentException("Invalid row $rowObj")
        }
        pendingArguments?.let { args ->
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(args) }
        }
        pendingArguments = null
        return fragment
    }
}
