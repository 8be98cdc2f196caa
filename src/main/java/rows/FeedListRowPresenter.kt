package rows

import androidx.leanback.widget.OnItemViewSelectedListener
import app.feed.CardItem

/** A row of lineup cards on the TV show page; the title of the card selected in it is kept in [textMap] by row key. */
class FeedListRowPresenter(textMap: MutableMap<String, String>) : ContentListRowPresenter(
    OnItemViewSelectedListener { _, item, _, row ->
        val key = (row as? ContentListRow)?.listKey
        if (key != null && item is CardItem) textMap[key] = item.itemId
    }
)
