package tv.tou.android.shared.views.recyclerview

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that keeps the last restored state while the adapter is empty
 * and applies it again on the first layout that has items.
 */
class StatefulLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var pendingRestore: Boolean = false
    private var pendingState: Parcelable? = null

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // A null state is treated as zero items.
        val itemCount = state?.itemCount ?: 0
        // An empty layout defers the saved state until a layout that has items.
        if (itemCount == 0 && pendingState != null) {
            pendingRestore = true
        } else if (itemCount > 0 && pendingRestore) {
            onRestoreInstanceState(pendingState)
            pendingRestore = false
            // Cleared after the call, because onRestoreInstanceState stores the state again.
            pendingState = null
        } else if (itemCount > 0) {
            // The state was applied by this layout, so it is no longer kept.
            pendingState = null
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Kept in case the adapter is still empty when this runs.
        pendingState = parcelable
        super.onRestoreInstanceState(parcelable)
    }
}
