package rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/** One lineup of shows on the catch-up page: the lineup's title over its show cards. */
class ShowsListRow(header: HeaderItem, adapter: ObjectAdapter) : ListRow(header, adapter)
