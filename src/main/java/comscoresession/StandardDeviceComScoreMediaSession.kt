/*
 * Builds the comScore content metadata for a media session on standard devices by overriding the
 * builder hook of the session base class. Most fields are read from the media's metadata map under
 * fixed keys and passed through nullToPlaceholder, since a key may be missing. The C3 and C4
 * classifications come from the tracking configuration that config holds. The unique id falls back
 * on the mediaId argument, and the length falls back on mediaLengthInSeconds, when the metadata
 * lacks them.
 */
package comscoresession

import android.content.Context
import analytics.comscore.ComScoreMediaTrackerConfig
import app.logging2.Logger
import com.comscore.streaming.ContentMetadata
import playback.comscore.AbstractComscoreSession

/**
 * The comScore session of standard devices (PlaybackEventListenerModule.provideComScoreTracker):
 * the content metadata of playback.comscore.ComscoreMediaSession, with the C3 and C4
 * classifications of the tracking configuration, which the module puts in [ComScoreMediaTrackerConfig].
 */
class StandardDeviceComScoreMediaSession(context: Context, private val config: ComScoreMediaTrackerConfig, logger: Logger) :
    AbstractComscoreSession(
        context, config, logger
    ) {

    /**
     * Returns the builder without building it. For the length: a metadata length of "1800" gives
     * 1800000 ms, while a missing or non-numeric value falls back to the argument, so 42.5 seconds
     * gives 42500.
     */
    override fun createContentMetadata(mediaName: String, mediaId: String, mediaLengthInSeconds: Double, mediaMeta: Map<String, String>): ContentMetadata.Builder {
        // Live streams report a length of zero; else the metadata's whole seconds, else the given length.
        val lengthMillis = if (mediaMeta["cms.content.media.liveondemand"] == "live") 0L
            else mediaMeta["cms.content.media.length"]?.toLongOrNull()?.times(1000) ?: (mediaLengthInSeconds * 1000).toLong()
        // The media episode key feeds both episodeId and episodeNumber, and C6 is the fixed
        // "*null" string. The full-episode flag is true only when the value is exactly "true".
        return ContentMetadata.Builder()
            .mediaType(mapMediaTypeCode(mediaMeta["cms.content.media.comscoreMediaType"]))
            .uniqueId(idOrZero(mediaMeta["cms.content.id"] ?: mediaId))
            .length(lengthMillis)
            .dictionaryClassificationC3(config.dictionaryClassificationC3.nullToPlaceholder())
            .dictionaryClassificationC4(config.dictionaryClassificationC4.nullToPlaceholder())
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
}
