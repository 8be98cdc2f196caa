/*
 * Shares one service kit per show url: the first acquire creates and initializes it, and each
 * acquire adds to a per-url count. A release lowers the count, and the kit is released once the
 * count reaches zero or removal is forced. getShowService counts as an acquire too.
 */
package playback.listeners

import javax.inject.Provider

class ShowServiceManager(private val showServiceKitProvider: Provider<ShowServiceKit>) :
    ShowServiceKitRegistry {
    private val serviceKits = HashMap<String, ShowServiceKit>()
    private val referenceCounts = HashMap<String, Int>()

    override fun getShowService(showUrl: String): ShowService {
        return acquireShowServiceKit(showUrl).showService
    }

    override fun acquireShowServiceKit(showUrl: String): ShowServiceKit {
        val serviceKit = serviceKits[showUrl]
            ?: createShowServiceKit().also { kit ->
                kit.initialize(showUrl)
                // The kit is initialized before it is stored, so stored kits have already started.
                serviceKits[showUrl] = kit
            }

        val referenceCount = referenceCounts[showUrl]
        // The first acquire sets the count to 1, and each later acquire adds one.
        referenceCounts[showUrl] = if (referenceCount != null) referenceCount + 1 else 1
        return serviceKit
    }

    override fun releaseShowService(showUrl: String, removeImmediately: Boolean) {
        removeShowServiceIfNoLongerUsed(showUrl, removeImmediately)
    }

    private fun createShowServiceKit(): ShowServiceKit {
        // A null from the provider throws here instead of being stored.
        return showServiceKitProvider.get()!!
    }

    override fun removeShowServiceIfNoLongerUsed(showUrl: String, force: Boolean) {
        // Unknown or already removed urls are ignored, so extra releases do nothing.
        if (!referenceCounts.containsKey(showUrl)) {
            return
        }

        val referenceCount = referenceCounts[showUrl]!! - 1
        referenceCounts[showUrl] = referenceCount

        // Example: two acquires give a count of 2. One release leaves 1 and keeps the kit, and a
        // second drops it to 0 and releases it. force releases at once whatever the count.
        if ((referenceCount <= 0) || force) {
            referenceCounts.remove(showUrl)
            // The kit leaves the map before release runs, so a later acquire builds a fresh kit.
            serviceKits.remove(showUrl)?.release()
        }
    }
}
