package update

/**
 * Shows the in-app update screens on demand (the easter egg's update tools).
 */
interface MandatoryUpdateListener {
    fun showFullScreenUpdate()

    fun showModalUpdate()
}
