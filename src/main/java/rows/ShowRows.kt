package rows

import androidx.leanback.widget.Row
import app.episodes.OttShowUiState
import showstate.SeasonRowData

/** A row of the TV show page, keyed for the state the page keeps per row. */
abstract class ShowRow(val rowKey: String?) : Row()

/** The show's header: title, facts and actions. */
class HeaderRow(key: String?, val headerUiState: OttShowUiState.HeaderState) : ShowRow(key)

/** One season and its episodes. */
class SeasonRow(key: String?, val data: SeasonRowData) : ShowRow(key)
