package headers

import androidx.annotation.DrawableRes
import androidx.leanback.widget.HeaderItem

/** A row's header: its title and, for a page's title row, the icon shown before it. */
class RowHeader(title: String, @DrawableRes val icon: Int? = null) : HeaderItem(title)
