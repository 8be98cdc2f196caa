/*
 * Chooses whether a swipe-refresh spinner or the busy indicator stands for a loading state. If the
 * refresh layout stored for the unique id is already refreshing, show is skipped and dismiss stops
 * the refresh instead. In every other case both calls go on to the ContainerView.
 */
package app.busyindicator

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.containers.ContainerListener
import app.containers.ContainerView
import app.logging2.Logger

class RefreshAwareBusyIndicatorManager(
    private val busyIndicatorViewService: ContainerView,
    private val logger: Logger,
) : ContainerListener {

    /**
     * The map is keyed by the requester's unique id, the same id the coordinator passes in.
     */
    private val refreshLayouts = mutableMapOf<String, SwipeRefreshLayout>()

    override fun onContainerShown(uniqueId: String, containerId: Int) {
        // An empty id skips the lookup and always shows the busy indicator.
        if (uniqueId.isNotEmpty() && refreshLayouts[uniqueId]?.isRefreshing == true) {
            // The swipe refresh layout is already visible. No need to show the progress indicator
            return
        }

        busyIndicatorViewService.show(containerId)
    }

    override fun onContainerDismissed(uniqueId: String, containerId: Int) {
        val layout = refreshLayouts[uniqueId]
        if (layout != null && layout.isRefreshing) {
            layout.isRefreshing = false
        } else {
            // setContainerId on the ContainerView is how the busy indicator gets hidden.
            busyIndicatorViewService.setContainerId(containerId)
        }
    }

    companion object {
        private val TAG = RefreshAwareBusyIndicatorManager::class.java.simpleName
    }

}
