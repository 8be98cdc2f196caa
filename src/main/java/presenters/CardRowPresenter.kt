package presenters

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import rows.LineupListRow

/**
 * Draws a lineup row of cards (rows.setLineupRows). The cards take their row's presenter unless the page gives a
 * [presenterSelector]. A row whose full-view snapping is disabled scrolls only as far as its focused card needs;
 * otherwise the focused card snaps to the row's keyline.
 */
class CardRowPresenter(private val presenterSelector: PresenterSelector?) : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        val rowHolder = holder as ViewHolder
        presenterSelector?.let(rowHolder.bridgeAdapter::setPresenter)
        rowHolder.gridView.focusScrollStrategy =
            if ((item as? LineupListRow)?.fullViewSnapDisabled == true) BaseGridView.FOCUS_SCROLL_ITEM else BaseGridView.FOCUS_SCROLL_ALIGNED
    }
}
