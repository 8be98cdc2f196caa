/*
 * Adds kit acquisition and release by show url to service lookup.
 */
package playback.listeners

interface ShowServiceKitRegistry : ShowServiceProvider {
    fun acquireShowServiceKit(showUrl: String): ShowServiceKit
    fun releaseShowService(showUrl: String, removeImmediately: Boolean)

}
