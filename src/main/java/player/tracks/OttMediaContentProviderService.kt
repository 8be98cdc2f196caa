/*
 * Turns an OttMediaInfo into a PlayableMedia for the player. It fetches video metadata, then runs
 * the media validation request and the ad request in parallel. It records the resulting metadata
 * and validation model in the shared MetaMediaStore. It then picks an ads configuration and builds
 * the PlayableMedia, rejecting any DASH result that lacks usable DRM data. Every failure is
 * reported as a ContentProviderException. refreshDrmInfo repeats only the validation step to get
 * fresh DrmInfo.
 */
package player.tracks

import advertising.AdvertisingClient
import app.ads.Ad2
import android.net.Uri
import app.device.PlatformDetector
import app.logging2.Logger
import app.util2.nullIfEmpty
import app.video.usecase.GetMediaMetadataUseCase
import app.video.usecase.GetMediaValidationMetadata
import auth.claims.UserClaimsService
import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.api.media.models.ManifestVersion
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.player.ads.models.AdsConfiguration
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.MediaMetaData
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.tracks.models.StandaloneClosedCaption
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import player.core.Language2
import player.core.MetaMediaStore
import player.core.OttMediaInfo
import player.core.StreamType
import player.core.ValidationMediaMeta
import player.core.VideoMetadata
import content.ContentProviderService
import result.Result
import result.mapErrorReport
import tv.tou.android.video.core.exception.OttContentProviderException

/**
 * Provides OttMediaInfo content. It writes to lastVideoMetadataService as a side effect of each
 * getPlayableMedia call, so that store reflects the most recent request.
 */
class OttMediaContentProviderService(
    private val userClaimsService: UserClaimsService,
    private val tryGetMediaValidationMetadata: GetMediaValidationMetadata,
    private val tryGetVideoMetadata: GetMediaMetadataUseCase,
    private val videoAdsService: AdvertisingClient,
    private val lastVideoMetadataService: MetaMediaStore,
    private val logger: Logger,
) : ContentProviderService<OttMediaInfo> {

    companion object {
        /**
         * Tag shared by every error log written by this class.
         */
        private val LOG_TAG = DefaultLogServiceTag.create("Service", OttMediaContentProviderService::class.java.simpleName)
    }

    /**
     * Each failure of the pipeline is normalised here, so callers only ever see a
     * PlayerException.ContentProviderException in the error report.
     */
    override suspend fun getPlayableMedia(mediaInfo: OttMediaInfo) = continueGetPlayableMediaExecution(
        mediaInfo = mediaInfo,
    ).mapErrorReport { throwable ->
        when {
            // A ContentProviderException is passed through as it is.
            throwable is PlayerException.ContentProviderException -> throwable

            // A validation failure caused by the stream limit keeps the API error's message and
            // the StreamLimitReachedException.
            throwable is OttContentProviderException.ValidationMediaException &&
                throwable.apiError?.cause is
                ApiMediaException.ValidationMediaException.StreamLimitReachedException -> {
                // The outer message comes from the API error. The rebuilt ValidationMediaException
                // holds the StreamLimitReachedException as its throwable, so that condition stays
                // recognisable in param.
                PlayerException.ContentProviderException(
                    message = throwable.apiError?.message,
                    param = OttContentProviderException.ValidationMediaException(
                        message = throwable.apiError?.message,
                        throwable = throwable.apiError?.cause as?
                            ApiMediaException.ValidationMediaException.StreamLimitReachedException,
                    ),
                )
            }

            // Else wrap the throwable in a basic ContentProviderException.
            else -> PlayerException.ContentProviderException(
                message = throwable.message,
                param = throwable,
            )
        }
    }

    /**
     * Not a suspend function: runBlocking blocks the calling thread while validation runs again. A
     * validation failure, or a missing license URL or auth token, comes back as an error Result
     * instead of being thrown.
     */
    override fun refreshDrmInfo(mediaInfo: OttMediaInfo) = Result.runCatching {
        val validationMediaModel = runBlocking { getValidationMediaMeta(mediaInfo).getOrThrow() }

        return@runCatching (
            extractDrmInfo(validationMediaModel)
                ?: throw OttContentProviderException.InvalidDrmInformationException("Drm licenseUrl or auth token is not valid")
            )
    }

    /**
     * Builds the live DAI configuration from validation params. It returns null when there is no
     * ad or a required key is missing, which lets selectAdsConfiguration fall back to VAST.
     */
    private fun buildDaiLiveAdsConfiguration(
        adModel: Ad2?,
        validationMediaModel: ValidationMediaMeta,
    ): AdsConfiguration? {
        if (adModel == null) return null

        // Try to fill all the needed params from the validation media meta.
        val dfpLiveAssetKey = getParamValue(validationMediaModel, "dfpLiveAssetKey")
        val daiApiKey = getParamValue(validationMediaModel, "daiApiKey")
        val daiAuthenticationToken = getParamValue(validationMediaModel, "daiAuthenticationToken")
        val daiSr = getParamValue(validationMediaModel, "dai-sr")

        val errorMessage = when {
            dfpLiveAssetKey == null -> "DAI ads configuration: ValidationMedia params are missing dfpLiveAssetKey"
            // daiApiKey is mandatory only on standard devices; on other devices the configuration
            // is built with a null apiKey.
            daiApiKey == null && PlatformDetector.isStandardDevice() ->
                "DAI ads configuration: ValidationMedia params are missing daiApiKey"

            else -> null
        }

        if (errorMessage != null) {
            logger.log(LogLevel.ERROR, LOG_TAG, errorMessage)
            return null
        }

        // adTagParameters is non-null only when the ad has adParams and a dai-sr value exists; in
        // that case the dai-sr pair is combined with the ad's params. If either is missing, the
        // configuration is built without ad tag parameters.
        val params = adModel.adParams?.let { params ->
            daiSr?.let { params + ("dai-sr" to it) }
        }

        return AdsConfiguration(
            assetKey = dfpLiveAssetKey,
            apiKey = daiApiKey,
            authToken = daiAuthenticationToken,
            adTagParameters = params,
        )
    }

    /**
     * Builds the VOD DAI configuration from the media id and validation params. It needs a content
     * source id, a non-empty media id and an API key; the auth token may be null.
     */
    private fun buildDaiVodAdsConfiguration(
        mediaId: String,
        adModel: Ad2?,
        validationMediaModel: ValidationMediaMeta,
    ): AdsConfiguration? {
        if (adModel == null) return null

        // Try to fill all the needed params from the video metadata and validation media meta.
        val daiVideoId = mediaId.nullIfEmpty()
        val daiContentSourceId = getParamValue(validationMediaModel, "daiContentSourceId")
        val daiApiKey = getParamValue(validationMediaModel, "daiApiKey")
        val daiAuthenticationToken = getParamValue(validationMediaModel, "daiAuthenticationToken")

        // Only the first missing value in this order is logged. For example, if both
        // daiContentSourceId and daiApiKey are absent, only the content source message appears.
        val errorMessage = when {
            daiContentSourceId == null -> "DAI ads configuration: ValidationMedia params are missing daiContentSourceId"
            daiVideoId == null -> "DAI ads configuration: Missing mediaId for DaiVideoId"
            daiApiKey == null -> "DAI ads configuration: ValidationMedia params are missing daiApiKey"
            else -> null
        }

        if (errorMessage != null) {
            logger.log(LogLevel.ERROR, LOG_TAG, errorMessage)
            return null
        }

        return AdsConfiguration(
            contentSourceId = daiContentSourceId,
            videoId = daiVideoId,
            apiKey = daiApiKey,
            authToken = daiAuthenticationToken,
            adTagParameters = adModel.adParams,
        )
    }

    private fun extractDrmInfo(validationMediaModel: ValidationMediaMeta): DrmInfo? {
        val params = validationMediaModel.params ?: return null
        // Names are matched case-insensitively here, unlike getParamValue. Both the license URL
        // and the auth token must be present or no DrmInfo is returned. A missing manifestversion
        // falls back to ManifestVersion.V1.
        val licenseUrl = params.find { param -> param.name?.lowercase() == "widevinelicenseurl" }?.value ?: return null
        val authToken = params.find { param -> param.name?.lowercase() == "widevineauthtoken" }?.value ?: return null
        // ManifestVersion is built from the raw param string. Only a V2 result sets the third
        // DrmInfo argument to true.
        val manifestVersion = params.find { param -> param.name?.lowercase() == "manifestversion" }?.value?.let { ManifestVersion(it) } ?: ManifestVersion.V1

        return DrmInfo(licenseUrl, authToken, manifestVersion == ManifestVersion.V2)
    }

    /**
     * VAST fallback used when DAI does not apply or cannot be built. It returns null when there is
     * no ad or the ad has no adTagUrl.
     */
    private fun buildFallbackAdsConfiguration(adModel: Ad2?): AdsConfiguration? {
        if (adModel?.adTagUrl != null) {
            return AdsConfiguration(vastAdsRequestAdTagUrl = adModel.adTagUrl)
        }

        return null
    }

    private suspend fun continueGetPlayableMediaExecution(
        mediaInfo: OttMediaInfo,
    ): Result<PlayableMedia> = coroutineScope {
        Result.runCatching {
            // Cleared first, so if any later step throws before the store is written again, no
            // metadata from a previous media is left behind.
            lastVideoMetadataService.metadata = null
            // Never fails: an unavailable metadata response yields a bare VideoMetadata holding
            // only the media id.
            val videoMetadata = getVideoMetadata(mediaInfo)
            // The tech from video metadata replaces the requested one. That value drives the
            // validation request, the ad request and the HLS check in selectAdsConfiguration.
            val validationMediaInfo = mediaInfo.copy(tech = videoMetadata.tech)

            // The validation and the advertisement requests run in parallel.
            val validationMediaCall: Deferred<Result<ValidationMediaMeta>> =
                async { getValidationMediaMeta(validationMediaInfo) }
            val videoAdvertisementCall: Deferred<Ad2?> =
                async { videoAdsService.getAd(validationMediaInfo) }

            // Validation is awaited before the ad. coroutineScope still does not return until both
            // async calls finish, even when this line throws.
            val validationMediaModel = validationMediaCall.await().getOrThrow()

            // The stored metadata gets the bitrates reported by validation.
            lastVideoMetadataService.metadata =
                videoMetadata.copy(bitrates = validationMediaModel.bitrates)

            lastVideoMetadataService.listener = validationMediaModel

            // A null ad leads every ads builder to return null, so the media is built without ads.
            val adModel = videoAdvertisementCall.await()

            return@runCatching createPlayableMedia(
                mediaInfo = validationMediaInfo,
                validationMediaModel = validationMediaModel,
                adsConfiguration = selectAdsConfiguration(
                    validationMediaModel = validationMediaModel,
                    mediaInfo = validationMediaInfo,
                    adModel = adModel,
                ),
                closedCaptionUrl = if (videoMetadata.closedCaptionAvailable) videoMetadata.closedCaptionUrl else null,
            ).getOrThrow()
                .also { mediaContent ->
                    if (!mediaContent.isDrmValidOrHls()) {
                        throw OttContentProviderException.InvalidDrmInformationException("Media drm information not valid")
                    }
                }
        }
    }

    private fun buildStandaloneClosedCaption(
        mediaInfo: OttMediaInfo,
        closedCaptionUrl: String,
    ): StandaloneClosedCaption {
        // Both when expressions are exhaustive over Language2, so a new language must be added
        // here. FRENCH gives language "fr" and label "fra".
        val language = when (mediaInfo.contentLanguage) {
            Language2.FRENCH -> "fra"
            Language2.ENGLISH -> "eng"
        }

        val displayLanguage = when (mediaInfo.contentLanguage) {
            Language2.FRENCH -> "fr"
            Language2.ENGLISH -> "en"
        }
        return StandaloneClosedCaption(
            language = displayLanguage,
            url = closedCaptionUrl,
            mimeType = "text/vtt",
            label = language,
        )
    }

    /**
     * Both the param name and its value are lowercased before matching. "Application/DASH+XML"
     * gives DASH; any other value, a missing param or null params give HLS.
     */
    private fun getContentType(
        mediaMeta: ValidationMediaMeta,
    ): MediaContentType = mediaMeta.params
        ?.firstOrNull { param -> param.name?.lowercase() == "contenttype" }
        ?.value.orEmpty().lowercase()
        .let { contentType ->
            if (contentType == "application/dash+xml") MediaContentType.DASH else MediaContentType.HLS
        }

    // DAI configurations that cannot be built fall back to the VAST configuration.
    private fun selectAdsConfiguration(
        validationMediaModel: ValidationMediaMeta,
        mediaInfo: OttMediaInfo,
        adModel: Ad2?,
    ) = when {
        // Only HLS tech uses DAI. VOD-like types go to the VOD builder and live types go to the
        // live builder. Any other tech goes straight to VAST.
        mediaInfo.tech.isHls() -> {
            // This when is exhaustive over StreamType, so a new stream type must be handled here
            // before it compiles.
            when (mediaInfo.mediaType) {
                StreamType.QUICKTURN,
                StreamType.VOD,
                -> {
                    buildDaiVodAdsConfiguration(
                        mediaId = mediaInfo.mediaId,
                        adModel = adModel,
                        validationMediaModel = validationMediaModel,
                    )
                }

                StreamType.LIVE,
                StreamType.LIVE_EVENT,
                -> {
                    buildDaiLiveAdsConfiguration(
                        adModel = adModel,
                        validationMediaModel = validationMediaModel,
                    )
                }
            }
        }

        else -> buildFallbackAdsConfiguration(adModel)
    } ?: buildFallbackAdsConfiguration(adModel)

    /**
     * Unlike the DRM and content type lookups, names here must match exactly, including case. The
     * first match wins, and an empty value counts as missing.
     */
    private fun getParamValue(
        validationMediaModel: ValidationMediaMeta,
        paramName: String,
    ): String? = validationMediaModel
        .params
        ?.firstOrNull { it.name == paramName }
        ?.value
        ?.nullIfEmpty()

    private suspend fun getValidationMediaMeta(
        mediaInfo: OttMediaInfo,
    ): Result<ValidationMediaMeta> = Result.runCatching {
        // A null claims result sends a null encodedClaims to the validation use case.
        val userClaims = userClaimsService.getUserClaims()
        tryGetMediaValidationMetadata(
            mediaId = mediaInfo.mediaId,
            appCode = mediaInfo.appCode,
            tech = mediaInfo.tech,
            encodedClaims = userClaims?.claimsToken,
            manifestType = mediaInfo.manifestType,
        ).getOrThrow()
    }.mapErrorReport { throwable ->
        val apiError = throwable as? ApiMediaException
        // Prefer the message of the media API error when there is one.
        val message = apiError?.message ?: throwable.message

        // Each failure becomes a ValidationMediaException. The media API error, if there is one,
        // becomes its throwable.
        OttContentProviderException.ValidationMediaException(
            message = message,
            throwable = apiError,
            cause = throwable.takeIf { apiError?.cause == null },
        )
    }

    private suspend fun getVideoMetadata(mediaInfo: OttMediaInfo): VideoMetadata {
        var videoMetadata = VideoMetadata(mediaId = mediaInfo.mediaId)

        when (
            val result = tryGetVideoMetadata(
                mediaId = mediaInfo.mediaId,
                appCode = mediaInfo.appCode,
            )
        ) {
            is Result.Success -> videoMetadata = result.value
            is Result.ErrorReport -> {
                // The failure is logged and not propagated, so playback continues with the default
                // metadata.
                logger.log(LogLevel.ERROR, LOG_TAG, result.exception.message.orEmpty(), result.exception)
            }
        }

        return videoMetadata
    }

    /**
     * A null DrmInfo, or an empty license URL or auth token, counts as invalid.
     */
    private fun isDrmInfoValid(drmInfo: DrmInfo?) = drmInfo?.let {
        it.licenceUrl.isNotEmpty() &&
            it.authTokenValue.isNotEmpty()
    } ?: false

    private fun PlayableMedia.isDrmValidOrHls(): Boolean = contentType == MediaContentType.HLS ||
        isDrmInfoValid(drmInfo)

    /**
     * Builds the final media from the validation response. It fails when there is no URL or when
     * the response carries an error message.
     */
    private fun createPlayableMedia(
        mediaInfo: OttMediaInfo,
        validationMediaModel: ValidationMediaMeta,
        adsConfiguration: AdsConfiguration?,
        closedCaptionUrl: String?,
    ): Result<PlayableMedia> {
        val mediaUrl = validationMediaModel.url?.nullIfEmpty()
        if (mediaUrl.isNullOrEmpty()) {
            return Result.error(
                OttContentProviderException.InvalidMediaUrlException(
                    "${ValidationMediaMeta::url.name} cannot be null",
                ),
            )
        }

        // A non-empty errorMessage fails the build even when a URL is present.
        if (!validationMediaModel.errorMessage.isNullOrEmpty()) {
            return Result.error(
                OttContentProviderException.UnexpectedOttContentProviderException(
                    validationMediaModel.errorMessage,
                ),
            )
        }

        // An empty caption URL is treated like none, so no StandaloneClosedCaption is created.
        val captionsUrl = closedCaptionUrl?.nullIfEmpty()
        val closedCaption =
            captionsUrl?.let {
                buildStandaloneClosedCaption(
                    mediaInfo = mediaInfo,
                    closedCaptionUrl = captionsUrl,
                )
            }
        val contentType = getContentType(validationMediaModel)
        return Result.success(
            when (contentType) {
                // Only DASH media gets DrmInfo attached. The HLS branch leaves drmInfo unset,
                // which the HLS check in continueGetPlayableMediaExecution allows.
                MediaContentType.DASH -> PlayableMedia(
                    mediaUri = Uri.parse(mediaUrl),
                    mediaMetaData = MediaMetaData(),
                    contentType = MediaContentType.DASH,
                    durationInMs = mediaInfo.durationInMs,
                    drmInfo = extractDrmInfo(validationMediaModel),
                    adsConfiguration = adsConfiguration,
                    standaloneClosedCaption = closedCaption,
                )

                else -> PlayableMedia(
                    mediaUri = Uri.parse(mediaUrl),
                    mediaMetaData = MediaMetaData(),
                    contentType = MediaContentType.HLS,
                    durationInMs = mediaInfo.durationInMs,
                    adsConfiguration = adsConfiguration,
                    standaloneClosedCaption = closedCaption,
                )
            },
        )
    }
}
