package account

import androidx.leanback.app.BrowseSupportFragment
import base.BaseViewModelFragment
import ott.android.component.shared.viewmodels.OttBaseViewModel

/**
 * A page of the TV main screen (MainPageFragment's tabs): a leanback main fragment, so the browse
 * fragment can host it, that takes the focus back to its own tab list when asked.
 */
abstract class TvBaseFragment : BaseViewModelFragment<OttBaseViewModel>(),
    BrowseSupportFragment.MainFragmentAdapterProvider {

    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    override fun getMainFragmentAdapter() = mainFragmentAdapter

    /** Moves the focus to the page's tabs; false when the page did not take it. */
    abstract fun requestTabFocus(): Boolean
}
