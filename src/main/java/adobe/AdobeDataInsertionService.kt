package adobe

/**
 * Sends an app event or a page view, with its context data, to Adobe through data insertion.
 */
interface AdobeDataInsertionService {
    suspend fun insertEvent(event: String, contextData: Map<String, String>, mediaAnalyticsData: Map<String, String>)

    suspend fun insertPage(contextData: Map<String, String>, pageData: Map<String, String>)
}
