package rows

import androidx.leanback.widget.OnItemViewSelectedListener

/** Draws a ShowsListRow (a catch-up lineup) as a card row, as ContentListRowPresenter draws the other pages' rows. */
class ShowsListRowPresenter(rowListener: OnItemViewSelectedListener) : ContentListRowPresenter(rowListener)
