package browseui

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter
import ott.android.component.shared.viewmodels.OttBaseViewModel

/**
 * The leanback rows page of a MainPageFragment tab (Explore, Catch-up). As a RowsSupportFragment it is the browse
 * fragment's main fragment; the page tells the browse fragment when its rows are ready to show.
 */
abstract class BrowseRowsFragmentTV : RowsSupportFragment() {

    abstract val viewModel: OttBaseViewModel

    /** Shows [rowsAdapter]'s rows on this page. */
    protected fun attachRowsAdapter(rowsAdapter: ObjectAdapter) {
        adapter = rowsAdapter
    }

    /** Once [ready], the browse fragment is told that this page's data is in, and shows it. */
    protected fun showContent(ready: Boolean) {
        if (ready) mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }

    /** Runs each time the page starts. */
    protected open fun onFragmentStart() = Unit

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }
}
