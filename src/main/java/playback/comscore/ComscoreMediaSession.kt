/*
 * Builds the Comscore content metadata for a media item from its CMS metadata map, for use by the
 * base session. Most fields come from fixed map keys, and a missing value becomes the "*null"
 * placeholder. The id falls back to mediaId, the length to the supplied seconds, and the C4
 * classification to a label chosen from the detected device platform.
 */
package playback.comscore

import android.content.Context
import analytics.comscore.ComScoreMediaTrackerConfig
import app.device.PlatformDetector
import app.logging2.Logger
import com.comscore.streaming.ContentMetadata

/**
 * context is kept as a property because resolvePlatformName reads it each time metadata is built.
 */
class ComscoreMediaSession(private val context: Context, config: ComScoreMediaTrackerConfig, logger: Logger) :
    AbstractComscoreSession(
        context, config, logger
    ) {

    /**
     * Episode id and episode number both read the "cms.content.media.episode" key. The
     * complete-episode flag is true only for the exact string "true".
     */
    override fun createContentMetadata(mediaName: String, mediaId: String, mediaLengthInSeconds: Double, mediaMeta: Map<String, String>): ContentMetadata.Builder {
        // An explicit C4 value in the map takes precedence over platform detection.
        val classificationC4 = mediaMeta["content.comscoreC4"] ?: resolvePlatformName()
        return ContentMetadata.Builder()
            .mediaType(mapMediaTypeCode(mediaMeta["cms.content.media.comscoreMediaType"]))
            .uniqueId(idOrZero(mediaMeta["cms.content.id"] ?: mediaId))
            .length(resolveLengthMillis(mediaMeta, mediaLengthInSeconds))
            .dictionaryClassificationC3("NorthwindPlus")
            .dictionaryClassificationC4(classificationC4)
            .dictionaryClassificationC6("*null")
            .stationTitle("Northwind")
            .stationCode(mediaMeta["cms.content.station_code"].nullToPlaceholder())
            .publisherName("Northwind")
            .programTitle(mediaMeta["cms.content.media.media_title"].nullToPlaceholder())
            .programId(mediaMeta["cms.content.media.programIdOnAir"].nullToPlaceholder())
            .episodeTitle(mediaMeta["cms.content.title"].nullToPlaceholder())
            .episodeId(mediaMeta["cms.content.media.episode"].nullToPlaceholder())
            .episodeSeasonNumber(mediaMeta["cms.content.media.season"].nullToPlaceholder())
            .episodeNumber(mediaMeta["cms.content.media.episode"].nullToPlaceholder())
            .genreName(mediaMeta["cms.content.genre.level1"].nullToPlaceholder())
            .classifyAsCompleteEpisode(mediaMeta["cms.content.media.is_full_episode"] == "true")
    }

    /**
     * A "live" marker returns 0 before any length is read.
     */
    private fun resolveLengthMillis(mediaMeta: Map<String, String>, defaultMediaLengthInSeconds: Double): Long {
        // Live streams report a length of zero.
        if (mediaMeta["cms.content.media.liveondemand"] == "live") return 0L

        // The map length is read as whole seconds, so "1800" gives 1800000. A missing or
        // non-integer value such as "1800.5" falls back to the supplied seconds times 1000,
        // truncated.
        return mediaMeta["cms.content.media.length"]?.toLongOrNull()?.times(1000)
            ?: (defaultMediaLengthInSeconds * 1000).toLong()
    }

    /**
     * The context-based isFireTv check is tried before isAndroidTv; any other device gets the
     * generic Android label.
     */
    private fun resolvePlatformName(): String =
        when {
            with(PlatformDetector) { context.isFireTv() } -> "ott-firetv-app"
            PlatformDetector.isAndroidTv()     -> "ott-androidtv-app"
            else                               -> "ott-android-app"
        }

}
