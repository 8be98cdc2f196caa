package tracking

import androidx.lifecycle.LiveData

/**
 * The page the viewer is on (ui2.LiveStatusService): observers read [page], [setPage] moves it.
 */
interface SessionTracker {
    val page: LiveData<Int>

    fun setPage(pageNumber: Int)
}
