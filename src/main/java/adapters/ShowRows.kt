package adapters

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import app.feed.FeedItem
import app.navigation.NavigationActions
import cards.CardPresenter
import headers.RowHeader
import rows.ShowsListRow
import rows.TitleRow

/** Replaces the rows with the page's title row over one row of show cards per lineup, in order. */
fun ArrayObjectAdapter.submitShowRows(
    lineups: List<FeedItem.ContentItem>,
    header: RowHeader,
    context: Context,
    uriNavigationUseCase: NavigationActions,
) {
    val cards = CardPresenter(context, uriNavigationUseCase)
    val rows = listOf<Row>(TitleRow(null, header)) + lineups.map { lineup ->
        ShowsListRow(HeaderItem(lineup.title), ArrayObjectAdapter(cards).apply { addAll(0, lineup.items) })
    }
    setItems(rows, null)
}
