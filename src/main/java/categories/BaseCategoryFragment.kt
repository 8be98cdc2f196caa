package categories

import android.content.Context
import androidx.leanback.app.BrowseSupportFragment
import base.BaseViewModelFragment
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/**
 * Base of the TV category page, a page of the TV main screen (MainPageFragment's tabs): a leanback
 * main fragment, so the browse fragment can host it, over the category view model.
 */
abstract class BaseCategoryFragment : BaseViewModelFragment<OttCategoryViewModel>(),
    BrowseSupportFragment.MainFragmentAdapterProvider {

    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    private var shown = false

    override fun getMainFragmentAdapter() = mainFragmentAdapter

    /** A back press the page handled itself; false lets the caller handle it. */
    open fun onBackPressed(): Boolean = false

    /** Runs once, when the page is resumed for the first time. */
    open fun onFirstShow() {}

    /** Runs when the page is attached to its host, before it is created. */
    open fun onFragmentAttached() {}

    /**
     * While the page loads the browse fragment shows its progress bar; once loaded, the page tells
     * its host that its data is ready and the bar goes away.
     */
    fun showLoading(loading: Boolean) {
        if (!loading) mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onFragmentAttached()
    }

    override fun onResume() {
        super.onResume()
        if (!shown) {
            shown = true
            onFirstShow()
        }
    }
}
