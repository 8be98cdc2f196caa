package analytics5

import com.syvetro.fx.analytics.models.ContentMeta

/**
 * Generic over one ContentMeta subtype, so tracked pages and fetched lists share the same type.
 */
interface ContentTracker<T : ContentMeta> {
    /**
     * Tracks a page in the application.
     *
     * @param pageInfo The information of the page to track.
     */
    fun trackPage(pageInfo: T)

    /**
     * Fetches a list of content metadata.
     *
     * @param type The type of content to fetch.
     * @param callback The callback to be invoked with the list of content metadata.
     */
    fun fetchContentList(type: String, callback: (List<T>) -> Unit)
}
