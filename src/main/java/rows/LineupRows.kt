package rows

import adapters.rowDiffCallback
import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ObjectAdapter
import app.navigation.NavigationActions
import categoryui.LineupRow
import com.bumptech.glide.RequestManager
import k10.LineupCardPresenter
import k10.ShowPolicy

/** A lineup's row of cards, kept under its tab's id; [fullViewSnapDisabled] as presenters.CardRowPresenter reads it. */
class LineupListRow(tabId: String, adapter: ObjectAdapter, header: HeaderItem, val fullViewSnapDisabled: Boolean) :
    ContentListRow(tabId, adapter, header)

/**
 * Shows [rows] as rows of cards, one a lineup under its title (else [rowTitle]), kept under [currentTabId]: each card
 * drawn by LineupCardPresenter, its image loaded through [imageLoader], its link opened through [uriNavigationUseCase].
 * A row that stays is updated in place.
 */
fun ArrayObjectAdapter.setLineupRows(
    rows: List<LineupRow>,
    context: Context,
    uriNavigationUseCase: NavigationActions,
    imageLoader: RequestManager,
    currentTabId: String,
    fullViewSnapDisabled: Boolean,
    rowTitle: String,
) {
    val cards = LineupCardPresenter(context, uriNavigationUseCase, imageLoader, ShowPolicy.ALWAYS_SHOW)
    setItems(rows.map { row ->
        val header = HeaderItem(row.lineup.title.ifEmpty { rowTitle })
        LineupListRow(currentTabId, ArrayObjectAdapter(cards).apply { addAll(0, row.lineup.items) }, header, fullViewSnapDisabled)
    }, rowDiffCallback())
}
