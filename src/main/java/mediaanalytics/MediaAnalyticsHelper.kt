package mediaanalytics

import analytics2.MediaAnalyticRepository
import app.logging2.Logger
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.core.models.LogLevel
import result.Result

/**
 * Reads a media's analytics fields from the backend's media analytics, by the media's item URL and
 * its kind; a media without an item URL, or a failed read, gives no fields (the failure is logged).
 */
object MediaAnalyticsHelper {
    private const val TAG = "MediaAnalyticsHelper"

    suspend fun fetchMediaAnalytics(
        repository: MediaAnalyticRepository,
        type: MediaType,
        externalId: String?,
        logger: Logger,
    ): Map<String, String> {
        if (externalId.isNullOrBlank()) return emptyMap()
        return when (val result = repository.getMediaAnalytics(externalId, type.name)) {
            is Result.Success -> result.value
            is Result.ErrorReport -> {
                logger.log(LogLevel.WARN, TAG, "No media analytics for $externalId", result.throwable)
                emptyMap()
            }
        }
    }
}
