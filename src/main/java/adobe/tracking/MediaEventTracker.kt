package adobe.tracking

import app.analytics.ids.AnalyticIds
import app.logging2.Logger
import app.tracking.AnalyticsApi
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.analytics.models.media.isLive
import com.syvetro.fx.api.adobe.models.AdobeMediaEventServiceConfiguration
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import mediadata.MediaDataLayer
import mediaevents.MediaEventLayer
import result.ApiResult

/**
 * Opens the Adobe media session of each played media (AnalyticsModule.provideMediaEventTracker): its "sessionStart"
 * event carries the configured tracking server, report suite and organisation, the visitor id, the media's id, name,
 * length and stream type, and the media's metadata as custom metadata; the answer is the session's id.
 */
class MediaEventTracker(
    private val configuration: AdobeMediaEventServiceConfiguration,
    private val apiService: AnalyticsApi,
    private val analyticIdsService: AnalyticIds,
    private val mediaDataLayer: MediaDataLayer,
    private val logger: Logger,
) : MediaEventLayer {

    companion object {
        private val TAG: String = DefaultLogServiceTag.create("Service", MediaEventTracker::class.java.simpleName)
    }

    private var qosProvider: (() -> MediaQos?)? = null

    override suspend fun sendMediaEvent(
        bufferRatio: Double,
        timestampMs: Long,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
    ): ApiResult<String, Error> {
        val qos = qosProvider?.invoke()
        val params = mapOf(
            "analytics.trackingServer" to configuration.trackingServer,
            "analytics.reportSuite" to configuration.reportSuite,
            "analytics.enableSSL" to configuration.sslEnabled,
            "visitor.marketingCloudOrgId" to configuration.marketingCloudOrgId,
            "visitor.marketingCloudUserId" to analyticIdsService.getVisitorId(),
            "media.playerName" to configuration.playerName,
            "media.libraryVersion" to configuration.appVersion,
            "media.channel" to configuration.channel,
            "media.id" to mediaId,
            "media.name" to mediaName,
            "media.length" to mediaLengthInSeconds,
            "media.contentType" to if (mediaType.isLive()) "Live" else "VOD",
            "media.qoe.timeToStart" to qos?.startupTimeMs,
        )
        // The tracker's buffer ratio and time stand as the event's player time.
        val result = apiService.sendPlayerEvent(bufferRatio, timestampMs, "sessionStart", params, mediaMeta)
        if (result is ApiResult.Failure) {
            logger.log(LogLevel.DEBUG, TAG, "Error opening the media session of $mediaId. Message = ${result.error.message}")
        }
        return result
    }

    override fun setQosProvider(provider: () -> MediaQos?) {
        qosProvider = provider
    }
}
