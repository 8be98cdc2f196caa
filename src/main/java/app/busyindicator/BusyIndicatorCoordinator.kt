/*
 * Tracks, for each container id, an ordered list of the unique ids that have asked for the busy
 * indicator, and passes each show and dismiss on to the ContainerListener. showContainer returns a
 * Disposable cached per unique id. Disposing it dismisses only when that id is still first in its
 * container's list, and then drops the cached Disposable. updateViewModel connects this to a view
 * model by keying on its unique id and handing the Disposable to the view model's disposeOnDetach.
 */
package app.busyindicator

import app.containers.ContainerListener
import app.containers.FragmentHost
import app.logging2.Logger
import lifecycle.Disposable
import ott.android.component.shared.viewmodels.OttViewModel
import viewutils.uniqueId

class BusyIndicatorCoordinator(
    private val busyIndicatorViewWithSwipeRefreshLayoutService: ContainerListener,
    private val logger: Logger,
) : FragmentHost {

    /**
     * Order matters here: the first entry in each list is the only one whose Disposable can
     * trigger a dismissal.
     */
    private val idsByContainer = mutableMapOf<Int, MutableList<String>>()
    private val callbacksById = mutableMapOf<String, Disposable>()

    /**
     * For example, with the list [a, b], disposing b's callback leaves the list unchanged and
     * sends no dismissal, while disposing a's callback removes a and notifies the listener.
     */
    private fun releaseIfFirst(uniqueId: String, containerId: Int) {
        with(idsByContainer[containerId]?.firstOrNull()) {
            if (this == uniqueId)
                dismissContainer(uniqueId, containerId)
        }
    }

    private fun getOrCreateCallback(uniqueId: String, containerId: Int): Disposable {
        // The cache is keyed by unique id alone, so a later show for the same id returns the first
        // callback, with the container id that callback captured.
        return callbacksById.getOrPut(uniqueId) {
            object : Disposable {
                override fun dispose() {
                    releaseIfFirst(uniqueId, containerId)
                    callbacksById.remove(uniqueId)
                }
            }
        }
    }

    private fun addUniqueId(uniqueId: String, containerId: Int) {
        // Showing an id again moves it to the end: [a, b] plus a gives [b, a], and a loses first
        // place.
        val ids = idsByContainer[containerId]
            ?.apply {
                removeIf { existingUniqueId -> existingUniqueId == uniqueId }
                add(uniqueId)
            }
            ?: mutableListOf(uniqueId)
        idsByContainer[containerId] = ids
    }

    override fun showContainer(uniqueId: String, containerId: Int): Disposable {
        addUniqueId(uniqueId, containerId)
        busyIndicatorViewWithSwipeRefreshLayoutService.onContainerShown(uniqueId, containerId)
        return getOrCreateCallback(uniqueId, containerId)
    }

    override fun dismissContainer(uniqueId: String, containerId: Int) {
        // The listener is notified even when the id was not in the list.
        idsByContainer[containerId]?.removeIf { existingUniqueId -> existingUniqueId == uniqueId }
        busyIndicatorViewWithSwipeRefreshLayoutService.onContainerDismissed(uniqueId, containerId)
    }

    override fun updateViewModel(touTvViewModelBase: OttViewModel, show: Boolean) {
        if (show) {
            // Adding the Disposable to disposeOnDetach means detaching the view model runs the
            // release-if-first logic.
            showContainer(touTvViewModelBase.uniqueId())
                .addTo(touTvViewModelBase.disposeOnDetach)
        } else {
            dismissContainer(touTvViewModelBase.uniqueId())
        }
    }

    companion object {
        private val TAG = BusyIndicatorCoordinator::class.java.simpleName
    }

}
