package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A feed's list of rows: one vertical column, rows laid out top to bottom. */
fun RecyclerView.applyDefaultSettings() {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}
