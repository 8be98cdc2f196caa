package presenters

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import ott.android.component.shared.show.views.state.OttShowMoreHeaderUiState

/** The show's "more info" row: its header state, which ShowMoreHeaderPresenter draws. */
class ShowMoreRow(
    header: HeaderItem?,
    adapter: ObjectAdapter,
    val headerUiState: OttShowMoreHeaderUiState,
) : ListRow(header, adapter)
