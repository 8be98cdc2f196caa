package app.containers

import lifecycle.Disposable
import ott.android.component.shared.viewmodels.OttViewModel

/**
 * An object controlling the presentation of containers.
 *
 */
interface FragmentHost {


    /**
     * This empty companion is the receiver for extensions on FragmentHost.Companion; removing it
     * breaks any such extension.
     */
    companion object
    /**
     * Show a container in the view.
     *
     * @param uniqueId The unique id of the container to be shown.
     * @param containerId The container ID the container's view will be located in.
     * @return A [Disposable] for the shown container.
     */
    fun showContainer(uniqueId: String, containerId: Int = android.R.id.content): Disposable

    /**
     * @param uniqueId The unique id of the container to be dismissed.
     * @param containerId The container ID the container's view associated to [uniqueId] is located in.
     */
    fun dismissContainer(uniqueId: String, containerId: Int = android.R.id.content)

    fun updateViewModel(currentViewModel: OttViewModel, hideTopBar: Boolean)
}
