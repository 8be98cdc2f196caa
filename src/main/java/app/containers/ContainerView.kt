package app.containers

/**
 * An object controlling the visibility of the container in the view.
 *
 */
interface ContainerView {

    /**
     * Update the container id.
     *
     * @param containerId The new id for the container.
     */
    fun setContainerId(containerId: Int)

    /**
     * Show the container.
     *
     * @param containerId The id of the container to be shown.
     * @param animate Whether to animate the transition into the foreground or whether it should be instantaneous.
     */
    fun show(containerId: Int, animate: Boolean = true)
}
