package tv.tou.android.shared.views

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import expansion.ExpansionState

/**
 * Hands [state] to the page's leanback main-fragment adapter, as BrowseSupportFragment does when
 * its headers open and close.
 */
fun Fragment.applyExpansion(state: ExpansionState) {
    (this as? BrowseSupportFragment.MainFragmentAdapterProvider)?.mainFragmentAdapter
        ?.setExpand(state == ExpansionState.Expand)
}
