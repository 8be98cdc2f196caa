package pagetracking

import analytics5.ContentTracker
import com.syvetro.fx.analytics.models.ContentMeta
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the pages shown in this run in memory, newest first, and hands the list to every
 * registered listener each time a page is tracked.
 */
class PageTrackerService : ContentTracker<ContentMeta> {

    private val pages = mutableListOf<ContentMeta>()
    private val listeners = ConcurrentHashMap<String, (List<ContentMeta>) -> Unit>()

    override fun trackPage(pageInfo: ContentMeta) {
        val snapshot = synchronized(pages) {
            pages.add(0, pageInfo)
            if (pages.size > MAX_PAGES) pages.removeAt(pages.lastIndex)
            pages.toList()
        }
        listeners.values.forEach { it(snapshot) }
    }

    /**
     * Registering again under the same id replaces the earlier listener.
     */
    override fun fetchContentList(type: String, callback: (List<ContentMeta>) -> Unit) {
        listeners[type] = callback
    }

    companion object {
        private const val MAX_PAGES = 20
    }
}
