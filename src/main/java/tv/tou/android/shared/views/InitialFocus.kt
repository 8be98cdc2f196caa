package tv.tou.android.shared.views

import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter

/** Whether the rows page's selection is where the page starts: its first row, at that row's first card. */
fun hasInitialFocus(fragment: RowsSupportFragment): Boolean {
    val position = fragment.verticalGridView?.selectedPosition ?: return false
    val row = fragment.getRowViewHolder(position) as? ListRowPresenter.ViewHolder
    return position == 0 && (row?.selectedPosition ?: 0) <= 0
}

/** Gives the page's view the focus when [shouldRequest] says the focus is elsewhere. */
fun Fragment.requestInitialFocus(shouldRequest: () -> Boolean) {
    if (shouldRequest()) view?.requestFocus()
}
