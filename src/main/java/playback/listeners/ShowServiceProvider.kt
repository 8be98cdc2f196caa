/*
 * Looks up a show's service and drops it when unused.
 */
package playback.listeners

interface ShowServiceProvider {
    fun getShowService(showUrl: String): ShowService
    fun removeShowServiceIfNoLongerUsed(showUrl: String, force: Boolean = false)
}
