/*
 * Fetches a media item's metadata group from the remote service and reduces it to a VideoMetadata.
 * The response's tech entries and meta entries are first converted to StreamTech and MetaMedia,
 * then folded by name into fields. The DRM flag from the meta entries, or the app code, then
 * selects which stream tech to keep.
 */
package player.core

import app.error.message.withScheme
import app.mediameta.MediaMetaService
import result.Result

class MetaMediaRemote(
    private val metaMediaApiService: MediaMetaService
) : MetaMediaDatasource {
    companion object {
        /**
         * Applied only to the high-resolution thumbnail URL.
         */
        private fun ensureHttps(url: String): String = url.withScheme("https:")
    }

    /**
     * isDrmActive is read here only to choose the tech and is not stored; bitrates is not set, so
     * it keeps its empty default.
     */
    private fun buildVideoMetadata(
        mediaId: String,
        appCode: String,
        availableTechs: List<StreamTech>?,
        metaList: List<MetaMedia>?
    ): VideoMetadata {
        var programName: String? = null
        var episodeNumber: String? = null
        var seasonNumber: String? = null
        var videoLengthInSeconds: String? = null
        var closedCaptionAvailable = false
        var closedCaptionUrl: String? = null
        var describedVideo = false
        var isDrmActive = false
        var seekHighResolutionThumbnailsUrl: String? = null

        // Names match after lowercasing, so "Length" and "LENGTH" both fill videoLengthInSeconds;
        // unknown or null names are skipped, and a later duplicate overwrites an earlier one.
        // Flags become true only for text equal to "true" in any case, so "yes" or missing text
        // gives false.
        metaList?.forEach { meta ->
            when (meta.name?.lowercase()) {
                "srcemission" -> programName = meta.text
                "srcepisode" -> episodeNumber = meta.text
                "srcsaison" -> seasonNumber = meta.text
                "length" -> videoLengthInSeconds = meta.text
                "eia608closedcaptions" -> closedCaptionAvailable = meta.text?.toBoolean() ?: false
                "closedcaptionhtml5" -> closedCaptionUrl = meta.text
                "describedvideo" -> describedVideo = meta.text?.toBoolean() ?: false
                "isdrmactive" -> isDrmActive = meta.text?.toBoolean() ?: false
                "planchecontacthr" -> seekHighResolutionThumbnailsUrl = meta.text?.let { ensureHttps(it) }
            }
        }

        // This must run after the loop because it reads isDrmActive. It picks the first DASH entry
        // for the Toutv code or DRM content, otherwise the first HLS one. For DRM with [Hls, Dash]
        // it takes Dash, and with no DASH entry or a null list it falls back to the default HLS
        // tech.
        val tech = availableTechs?.find { meta ->
            if (appCode == ServiceCodes.getToutvCode().code || isDrmActive)
                meta is StreamTech.DashTech
            else
                meta is StreamTech.HlsTech
        } ?: TechDefaults.hlsTech

        // The Medianet live code marks the video as described even when the meta flag is false.
        val isDescribed = appCode == ServiceCodes.getMedianetLiveCode().code || describedVideo

        return VideoMetadata(
            mediaId = mediaId,
            programName = programName,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            videoLengthInSeconds = videoLengthInSeconds,
            closedCaptionAvailable = closedCaptionAvailable,
            closedCaptionUrl = closedCaptionUrl,
            describedVideo = isDescribed,
            tech = tech,
            seekHighResolutionThumbnailsUrl = seekHighResolutionThumbnailsUrl
        )
    }

    override suspend fun fetchMetaGroup(mediaId: String, appCode: String): Result<VideoMetadata> {
        // An ErrorReport from the service is returned unchanged; only success is mapped.
        return when (val response = metaMediaApiService.fetchMediaMetaGroup(mediaId, appCode)) {
            is Result.Success -> {
                val metaGroup = response.data

                // A missing tech or meta list stays null, which buildVideoMetadata handles as
                // empty.
                val avTechs = metaGroup.availableTechs?.map { meta -> StreamTech.create(meta.name, meta.manifestVersions) }
                val metaList = metaGroup.metas?.map { meta -> meta.toMetaMedia() }
                Result.success(
                    buildVideoMetadata(
                        mediaId = mediaId,
                        appCode = appCode,
                        availableTechs = avTechs,
                        metaList = metaList
                    )
                )

            }

            is Result.ErrorReport -> response
        }
    }
}
