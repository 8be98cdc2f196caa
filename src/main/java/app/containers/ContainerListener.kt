package app.containers

/**
 * Interface to trigger actions on container events.
 *
 */
interface ContainerListener {

    /**
     * Triggered when the container is showing in the view.
     *
     * @param uniqueId The unique id of the container that is being shown.
     * @param containerId The identifier for the container's view.
     */
    fun onContainerShown(uniqueId: String, containerId: Int)

    /**
     * Triggered when the container is dismissed from the view.
     *
     * @param uniqueId The unique id of the container that is being dismissed.
     * @param containerId The identifier for the container's view.
     */
    fun onContainerDismissed(uniqueId: String, containerId: Int)
}
