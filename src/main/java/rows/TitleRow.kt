package rows

import androidx.leanback.widget.ArrayObjectAdapter
import headers.RowHeader

/** The page's title above its rows: the header's title and icon, with no cards. */
class TitleRow(title: String?, header: RowHeader) : ContentListRow(title, ArrayObjectAdapter(), header)
