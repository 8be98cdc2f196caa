package rows

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/** A TV page's row of cards under [header]. */
open class ContentListRow(val title: String?, adapter: ObjectAdapter, header: HeaderItem) : ListRow(header, adapter) {
    /** The key the TV show page keeps the row's state under: the lineup's key it is built with. */
    val listKey: String? get() = title
}
