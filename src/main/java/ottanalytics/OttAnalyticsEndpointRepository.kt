package ottanalytics

import analytics2.MediaAnalyticApi
import app.network.services.ServiceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tv.tou.android.component.analytics.models.Cms
import tv.tou.android.component.analytics.models.NavigationAnalyticsResponse

/**
 * The OTT analytics endpoint (MediaAnalyticApi): the analytics data of a page and of a live or
 * on-demand media. Every call answers null when the endpoint fails or has no data.
 */
class OttAnalyticsEndpointRepository(
    private val apiServiceBuilder: ServiceProvider<MediaAnalyticApi>,
    private val dispatcher: CoroutineDispatcher
) {

    /** The page's analytics data, keyed as the endpoint names it (e.g. "page.name"); the page is named by its hierarchy. */
    suspend fun fetchPageData(
        pageName: String,
        pageId: String?,
        pageSlug: String?,
        imageId: String?,
        platform: String
    ): Map<String, String>? = fetch {
        fetchNavigationAnalytics(pageName, pageId.orEmpty(), pageSlug.orEmpty(), imageId.orEmpty(), "", platform).body()
    }

    /** The page's navigation analytics (content area, type, tier, subsections), the page named by its first three levels. */
    suspend fun fetchNavigationAnalytics(
        page: String,
        section: String?,
        subsection: String?,
        platform: String
    ): NavigationAnalyticsResponse? = fetch {
        getNavigationAnalytics(page, section.orEmpty(), subsection.orEmpty(), "", "", platform)
    }

    suspend fun fetchLiveCms(liveUrl: String): Cms? = fetch { getLiveMediaAnalytic(liveUrl).cms }

    suspend fun fetchVodCms(programUrl: String): Cms? = fetch { getProgramMediaAnalytic(programUrl).cms }

    private suspend fun <T> fetch(call: suspend MediaAnalyticApi.() -> T?): T? = withContext(dispatcher) {
        runCatching { apiServiceBuilder.fetchService().call() }.getOrNull()
    }
}
