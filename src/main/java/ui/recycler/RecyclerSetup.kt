package ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gives a list that has none a vertical layout manager (the show page's list, once its adapter is set). */
fun setUpRecyclerView(recyclerView: RecyclerView) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
