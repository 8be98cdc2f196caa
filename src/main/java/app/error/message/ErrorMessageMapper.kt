/*
 * Turns any Throwable into the Android string resource id of a user-facing error message by
 * walking a tree of Kotlin when expressions over exception hierarchies. The public extension
 * getErrorMessageResId is the only entry point. It picks a family by type and hands off to a
 * private per-family function, and some of those descend further, for example player error to
 * content-provider error to API media error to HTTP error. Every function returns a member of
 * ErrorStrings, so the full set of possible messages is the ids referenced here. Apart from the
 * entry point and one status-code switch, the when expressions have no else branch, so each
 * compiles only while it covers every subtype of a sealed subject type, and a new subtype forces a
 * new branch here.
 */
package app.error.message

import androidx.annotation.StringRes
import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.api.media.models.ApiMediaException.ApiException
import com.syvetro.fx.api.media.models.ApiMediaException.NullApiServiceException
import com.syvetro.fx.api.media.models.ApiMediaException.RetrofitException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.BinaryKeyNotAt32BytesException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.BinaryKeyNotAt64BytesException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.BitrateConvertionException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.BitrateDimensionNotDefinedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.BitrateNotDefinedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.CallbackParamNotDefinedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.ContentCurrentlyUnavailableException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.CountryNotDetectedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.CueSheetServiceNotRespondingException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.FlashHd2TokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.FlashHdTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.ForbiddenAccessException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.HttpTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.HttpValidationMediaException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidAppCodeException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidClaimsException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidDateOrIdShowException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidDeviceTypeException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidMediaIdException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.InvalidOutputFormatException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.IosTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MediaIdNotNumericException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MediaNotFoundException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MediaServiceNotRespondingException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MediaUnavailableException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MediaUnavailableInCountryException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.MultibitrateInitializationFailedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.NoDrmSupportedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.NoLiveEventCurrentlyException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.PlatformNotSupportedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.PremiumRequiredException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.ReferencePageLoadingException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.RtmpTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.RtspTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.SerializationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.SilverlightTokenGenerationException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.StreamLimitReachedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.StreamTypeMissingException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.ToutvApiCallFailedException
import com.syvetro.fx.api.media.models.ApiMediaException.ValidationMediaException.UnexpectedValidationMediaException
import com.syvetro.fx.core.network.HttpException
import com.syvetro.fx.core.network.HttpException.BadRequestException
import com.syvetro.fx.core.network.HttpException.ForbiddenException
import com.syvetro.fx.core.network.HttpException.NetworkReadTimeoutException
import com.syvetro.fx.core.network.HttpException.NotFoundException
import com.syvetro.fx.core.network.HttpException.RequestTimeoutException
import com.syvetro.fx.core.network.HttpException.ServerException
import com.syvetro.fx.core.network.HttpException.UnauthorizedException
import com.syvetro.fx.core.network.HttpException.UndefinedException
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiAdsViewException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiConfigurationException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiContentTypeException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFallbackUnexpectedReasonException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFatalContentException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFatalFallbackException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiLoadException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiPlayingException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.UnexpectedDaiException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.HttpDataSourceDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.InvalidDrmLicenceException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.MediaResetDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.MediaStateDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.NotProvisionedDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.NullDrmLicenceException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.RefreshDrmInfoException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.UnexpectedDrmException
import com.syvetro.fx.player.controller.models.PlayerException.DrmException.WidevineNotSupportedException
import com.syvetro.fx.player.controller.models.PlayerException.EventNotifierException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.BehindLiveWindowExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerArrayIndexOutOfBoundsException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerIllegalArgumentException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerIllegalStateException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerMediaCodecCryptoException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerMediaCodecException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.ExoPlayerMediaDrmStateException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.NullExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkInitializationRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkWriteRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.CodecVideoDecoderRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.CryptoRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.DecoderInitializationRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.IllegalStateRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.RendererExoPlayerException.UnexpectedRendererExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.FileNotFoundSourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.InvalidResponseCodeSourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionFailedSourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionTimeoutSourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.MalformedManifestParsingExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.UnsupportedManifestParsingExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.MalformedMediaContainerParsingExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.UnsupportedMediaContainerParsingExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.UnknownParsingExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.SourceExoPlayerException.UnknownSourceExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ExoPlayerException.UnexpectedExoPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.AdsRequestNetworkErrorImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.CompanionAdLoadingFailedImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.FailedToRequestAdsImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.InternalErrorImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.InvalidArgumentsImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.OverlayAdLoadingFailedImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.OverlayAdPlayingFailedImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.PlaylistNoContentTrackingImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.UnexpectedAdsLoadedEventException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.UnexpectedImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.UnknownAdResponseImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.UnknownErrorImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastAssetNotFoundImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastEmptyResponseImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastLinearAssetMismatchImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastLoadTimeoutImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastMalformedResponseImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastMediaLoadTimeoutImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastNonLinearAssetMismatchImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastTooManyRedirectsImaException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VastTraffickingException
import com.syvetro.fx.player.controller.models.PlayerException.ImaAdsException.VideoPlayerImaException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.EmptyPlaylistException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.InvalidMediaRequestException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.MediaInfoException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.PlaylistItemsTypeException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.PrefetchMediaInfoException
import com.syvetro.fx.player.controller.models.PlayerException.PlaylistException.UnexpectedPlaylistException
import com.syvetro.fx.player.controller.models.PlayerException.TrackManagerException
import com.syvetro.fx.player.controller.models.PlayerException.TrackManagerException.TrackTypeNotSupportedException
import java.net.HttpURLConnection
import player.core.ErrorStrings
import tv.tou.android.video.core.exception.CastException
import tv.tou.android.video.core.exception.CastException.ExtraOrPremiumContentCastException
import tv.tou.android.video.core.exception.CastException.ImpossibleToRequestCastException
import tv.tou.android.video.core.exception.CastException.NothingToCastException
import tv.tou.android.video.core.exception.LiveBroadcastException
import tv.tou.android.video.core.exception.LiveBroadcastException.CannotFindLiveServiceException
import tv.tou.android.video.core.exception.LiveBroadcastException.RegionalStationUndefinedException
import tv.tou.android.video.core.exception.OttContentProviderException
import tv.tou.android.video.core.exception.OttContentProviderException.InvalidDrmInformationException
import tv.tou.android.video.core.exception.OttContentProviderException.InvalidMediaUrlException
import tv.tou.android.video.core.exception.OttContentProviderException.UnexpectedOttContentProviderException
import tv.tou.android.video.core.exception.OttNoInternetException
import tv.tou.android.video.core.exception.PlaybackStatusException
import tv.tou.android.video.core.exception.PlaybackStatusException.StreamsLimitExceededException
import tv.tou.android.video.core.exception.PlaybackStatusException.UnexpectedPlaybackStatusException
import tv.tou.android.video.core.exception.ShowException
import tv.tou.android.video.core.exception.ShowException.CannotFindShowServiceException
import tv.tou.android.video.core.exception.ShowException.UnexpectedShowException

@StringRes
fun Throwable.getErrorMessageResId(): Int = when (this) {
    is CastException -> castErrorResId(this)
    is ShowException -> showErrorResId(this)
    is LiveBroadcastException -> liveBroadcastErrorResId(this)
    is PlayerException -> playerErrorResId(this)
    is OttContentProviderException -> ottContentProviderErrorResId(this)
    is OttNoInternetException -> ErrorStrings.noInternetResId
    else -> ErrorStrings.genericErrorResId
}

/**
 * Only ExtraOrPremiumContentCastException gets a specific message, premiumRequiredResId. This is
 * the same id apiMediaErrorResId returns for PremiumRequiredException, so a premium block reads
 * the same whether it comes from casting or from media validation. The other two cast failures
 * share the generic text. Because the when has no else, adding a CastException subtype stops
 * compilation here until it is placed in one of these branches.
 */
@StringRes
private fun castErrorResId(error: CastException): Int = when (error) {
    is ExtraOrPremiumContentCastException -> ErrorStrings.premiumRequiredResId
    is ImpossibleToRequestCastException,
    is NothingToCastException -> ErrorStrings.genericErrorResId
}

/**
 * Both live broadcast failures map to genericErrorResId, yet each subtype is still named instead
 * of returning a constant. As a result, a new LiveBroadcastException subtype breaks compilation
 * here and has to be mapped on purpose rather than silently inheriting the generic message. This
 * function is reached only from the LiveBroadcastException branch of getErrorMessageResId.
 */
@StringRes
private fun liveBroadcastErrorResId(error: LiveBroadcastException): Int = when (error) {
    is CannotFindLiveServiceException,
    is RegionalStationUndefinedException -> ErrorStrings.genericErrorResId
}

/**
 * This mirrors liveBroadcastErrorResId. A missing show service and an unexpected show error both
 * give genericErrorResId, and the explicit list keeps the mapping exhaustive over ShowException.
 * Changing the message for one case means splitting that subtype into its own branch.
 */
@StringRes
private fun showErrorResId(error: ShowException): Int = when (error) {
    is CannotFindShowServiceException,
    is UnexpectedShowException -> ErrorStrings.genericErrorResId
}

/**
 * This is reached directly from getErrorMessageResId and also from playerErrorResId when a
 * ContentProviderException wraps one of these. The two nested types are written qualified because
 * the bare names PlaybackStatusException and ValidationMediaException are imported here as other
 * types, from tv.tou...exception and ApiMediaException. Each wrapper holds a nullable inner error.
 * When the inner error is present, its own mapper decides the id. When it is null,
 * fallbackErrorResId is returned instead of genericErrorResId. Example: apiError =
 * MediaUnavailableInCountryException gives unavailableInCountryResId, while apiError = null gives
 * fallbackErrorResId.
 */
@StringRes
private fun ottContentProviderErrorResId(error: OttContentProviderException): Int = when (error) {
    is InvalidMediaUrlException,
    is InvalidDrmInformationException,
    is UnexpectedOttContentProviderException -> ErrorStrings.genericErrorResId
    is OttContentProviderException.PlaybackStatusException -> error.playbackStatusException?.let { playbackStatusErrorResId(it) }
        ?: ErrorStrings.fallbackErrorResId
    is OttContentProviderException.ValidationMediaException -> error.apiError?.let { apiMediaErrorResId(it) }
        ?: ErrorStrings.fallbackErrorResId
}

/**
 * In the code shown, this is called only through the PlaybackStatusException wrapper in
 * ottContentProviderErrorResId. StreamsLimitExceededException shares streamLimitResId with
 * StreamLimitReachedException on the API media path, so both ways of reporting the stream limit
 * show one message. The unexpected case uses fallbackErrorResId, which matches what the caller
 * returns when the inner status error is null.
 */
@StringRes
private fun playbackStatusErrorResId(error: PlaybackStatusException): Int = when (error) {
    is StreamsLimitExceededException -> ErrorStrings.streamLimitResId
    is UnexpectedPlaybackStatusException -> ErrorStrings.fallbackErrorResId
}

/**
 * Three player failures with no family of their own (analytics, uninitialized backing player,
 * event notifier) go to fallbackErrorResId. Six families are delegated to their own mappers.
 * PlayerException.PlaylistException is the same type as the imported PlaylistException, only
 * written qualified. For ContentProviderException, the cause is read with as?, which yields null
 * when the cause is absent or of another type, and both of those cases give fallbackErrorResId.
 * Example: a cause of InvalidMediaUrlException goes through ottContentProviderErrorResId to
 * genericErrorResId, while a cause of IllegalStateException gives fallbackErrorResId.
 */
@StringRes
private fun playerErrorResId(error: PlayerException): Int = when (error) {
    is PlayerException.AnalyticsPlayerException,
    is PlayerException.BackingPlayerUninitializedException,
    is EventNotifierException -> ErrorStrings.fallbackErrorResId
    is DrmException -> drmErrorResId(error)
    is ImaAdsException -> imaAdsErrorResId(error)
    is ExoPlayerException -> exoPlayerErrorResId(error)
    is TrackManagerException -> trackManagerErrorResId(error)
    is PlayerException.PlaylistException -> playlistErrorResId(error)
    is DaiAdsException -> daiAdsErrorResId(error)
    is PlayerException.ContentProviderException -> (error.cause as? OttContentProviderException)
        ?.let { ottContentProviderErrorResId(it) } ?: ErrorStrings.fallbackErrorResId
}

// region ExoPlayerException

@StringRes
private fun exoPlayerErrorResId(error: ExoPlayerException): Int = when (error) {
    is ExoPlayerMediaCodecException,
    is ExoPlayerMediaDrmStateException,
    is ExoPlayerIllegalStateException,
    is ExoPlayerIllegalArgumentException,
    is ExoPlayerArrayIndexOutOfBoundsException,
    is ExoPlayerMediaCodecCryptoException,
    is NullExoPlayerException,
    is UnexpectedExoPlayerException -> ErrorStrings.genericErrorResId
    is BehindLiveWindowExoPlayerException -> ErrorStrings.behindLiveWindowResId
    is RendererExoPlayerException -> rendererErrorResId(error)
    is SourceExoPlayerException -> sourceErrorResId(error)
}

/**
 * This is reached from exoPlayerErrorResId. In that dispatch only
 * BehindLiveWindowExoPlayerException gets its own id, behindLiveWindowResId, while renderer and
 * source failures go to their own functions. All seven renderer subtypes, covering decoder setup,
 * codec, crypto, audio sink and illegal state, currently give genericErrorResId. They are listed
 * one by one so that a new RendererExoPlayerException subtype fails compilation until it is
 * mapped. To give one of them a distinct message, move it into a separate branch.
 */
@StringRes
private fun rendererErrorResId(error: RendererExoPlayerException): Int = when (error) {
    is DecoderInitializationRendererExoPlayerException,
    is CodecVideoDecoderRendererExoPlayerException,
    is CryptoRendererExoPlayerException,
    is IllegalStateRendererExoPlayerException,
    is AudioSinkInitializationRendererExoPlayerException,
    is AudioSinkWriteRendererExoPlayerException,
    is UnexpectedRendererExoPlayerException -> ErrorStrings.genericErrorResId
}

/**
 * Only InvalidResponseCodeSourceExoPlayerException looks inside the error, at its statusCode.
 * Every other source failure, including missing files, connection failure or timeout and all
 * parsing errors, gives genericErrorResId. The parsing branches name leaf classes nested under
 * ParsingSourceExoPlayerException and its manifest and media-container subgroups rather than the
 * parent types. Exhaustiveness therefore holds only while every leaf of those sealed subgroups is
 * listed, so a new parsing subtype must be added here by name.
 */
@StringRes
private fun sourceErrorResId(error: SourceExoPlayerException): Int = when (error) {
    is InvalidResponseCodeSourceExoPlayerException -> when (error.statusCode) {
        // HTTP 404 (HTTP_NOT_FOUND) and 410 (HTTP_GONE) from the player's media request give
        // contentUnavailableResId. This is the same id the API media path returns for
        // ContentCurrentlyUnavailableException and MediaUnavailableException. Trace: statusCode
        // 410 skips the first constant, matches HTTP_GONE and returns contentUnavailableResId.
        // These two codes are the only ones that change the message on this path.
        HttpURLConnection.HTTP_NOT_FOUND,
        HttpURLConnection.HTTP_GONE -> ErrorStrings.contentUnavailableResId
        // Codes 400 (HTTP_BAD_REQUEST) and 403 (HTTP_FORBIDDEN) give genericErrorResId. Every
        // other code, for example 500 or 503, also reaches genericErrorResId through else. A when
        // over an integer status code cannot be exhaustive without else, so that branch must stay.
        // Giving 400 or 403 a distinct message only requires changing the id on this branch.
        HttpURLConnection.HTTP_BAD_REQUEST,
        HttpURLConnection.HTTP_FORBIDDEN -> ErrorStrings.genericErrorResId
        else -> ErrorStrings.genericErrorResId
    }
    is FileNotFoundSourceExoPlayerException,
    is NetworkConnectionFailedSourceExoPlayerException,
    is NetworkConnectionTimeoutSourceExoPlayerException,
    is UnknownParsingExoPlayerException,
    is MalformedManifestParsingExoPlayerException,
    is UnsupportedManifestParsingExoPlayerException,
    is MalformedMediaContainerParsingExoPlayerException,
    is UnsupportedMediaContainerParsingExoPlayerException,
    is UnknownSourceExoPlayerException -> ErrorStrings.genericErrorResId
}

// endregion

// region ImaAdsException

@StringRes
private fun imaAdsErrorResId(error: ImaAdsException): Int = when (error) {
    is VastAssetNotFoundImaException,
    is CompanionAdLoadingFailedImaException,
    is VastEmptyResponseImaException,
    is FailedToRequestAdsImaException,
    is InternalErrorImaException,
    is InvalidArgumentsImaException,
    is OverlayAdPlayingFailedImaException,
    is OverlayAdLoadingFailedImaException,
    is PlaylistNoContentTrackingImaException,
    is UnexpectedImaException,
    is UnexpectedAdsLoadedEventException,
    is AdsRequestNetworkErrorImaException,
    is UnknownAdResponseImaException,
    is VastMediaLoadTimeoutImaException,
    is VastTooManyRedirectsImaException,
    is VastMalformedResponseImaException,
    is VastTraffickingException,
    is UnknownErrorImaException,
    is VideoPlayerImaException,
    is VastLoadTimeoutImaException,
    is VastLinearAssetMismatchImaException,
    is VastNonLinearAssetMismatchImaException -> ErrorStrings.genericErrorResId
}

//endregion

// region DrmException

@StringRes
private fun drmErrorResId(error: DrmException): Int = when (error) {
    is UnexpectedDrmException,
    is NullDrmLicenceException,
    is HttpDataSourceDrmException,
    is NotProvisionedDrmException,
    is RefreshDrmInfoException,
    is InvalidDrmLicenceException,
    is MediaResetDrmException,
    is MediaStateDrmException -> ErrorStrings.genericErrorResId
    is WidevineNotSupportedException -> ErrorStrings.drmNotSupportedResId
}

//endregion

// region DaiAdsException

@StringRes
private fun daiAdsErrorResId(error: DaiAdsException): Int = when (error) {
    is DaiFallbackUnexpectedReasonException,
    is DaiConfigurationException,
    is DaiLoadException,
    is DaiPlayingException,
    is DaiContentTypeException,
    is DaiAdsViewException,
    is DaiFatalFallbackException,
    is UnexpectedDaiException,
    is DaiFatalContentException -> ErrorStrings.genericErrorResId
}

// endregion

// region PlaylistException

@StringRes
private fun playlistErrorResId(error: PlaylistException): Int = when (error) {
    is EmptyPlaylistException,
    is InvalidMediaRequestException,
    is MediaInfoException,
    is PrefetchMediaInfoException,
    is PlaylistItemsTypeException,
    is UnexpectedPlaylistException -> ErrorStrings.genericErrorResId
}

// endregion

// region TrackManagerException

@StringRes
private fun trackManagerErrorResId(error: TrackManagerException): Int = when (error) {
    is TrackTypeNotSupportedException -> ErrorStrings.genericErrorResId
}

//endregion

// region ApiMediaException

@StringRes
private fun apiMediaErrorResId(error: ApiMediaException): Int = when (error) {
    is HttpValidationMediaException -> httpErrorResId(error.httpException)
    is ApiException,
    is NullApiServiceException,
    is RetrofitException,
    is BinaryKeyNotAt32BytesException,
    is BinaryKeyNotAt64BytesException,
    is BitrateConvertionException,
    is BitrateNotDefinedException,
    is CallbackParamNotDefinedException,
    is MediaIdNotNumericException,
    is MediaServiceNotRespondingException,
    is MultibitrateInitializationFailedException,
    is InvalidAppCodeException,
    is InvalidMediaIdException,
    is InvalidOutputFormatException,
    is PlatformNotSupportedException,
    is InvalidDeviceTypeException,
    is MediaNotFoundException,
    is UnexpectedValidationMediaException,
    is SerializationException,
    is ForbiddenAccessException -> ErrorStrings.genericErrorResId
    is MediaUnavailableInCountryException,
    is CountryNotDetectedException -> ErrorStrings.unavailableInCountryResId
    is ContentCurrentlyUnavailableException,
    is MediaUnavailableException -> ErrorStrings.contentUnavailableResId
    is PremiumRequiredException -> ErrorStrings.premiumRequiredResId
    is NoDrmSupportedException -> ErrorStrings.drmNotSupportedResId
    is StreamLimitReachedException -> ErrorStrings.streamLimitResId
    is InvalidClaimsException -> ErrorStrings.invalidClaimsResId
    is NoLiveEventCurrentlyException,
    is SilverlightTokenGenerationException,
    is RtmpTokenGenerationException,
    is FlashHdTokenGenerationException,
    is FlashHd2TokenGenerationException,
    is IosTokenGenerationException,
    is RtspTokenGenerationException,
    is HttpTokenGenerationException,
    is BitrateDimensionNotDefinedException,
    is ToutvApiCallFailedException,
    is CueSheetServiceNotRespondingException,
    is ReferencePageLoadingException -> ErrorStrings.fallbackErrorResId
    is InvalidDateOrIdShowException -> ErrorStrings.genericErrorResId
    is StreamTypeMissingException -> ErrorStrings.genericErrorResId
}

/**
 * This is reached only when apiMediaErrorResId meets HttpValidationMediaException and passes its
 * httpException. All eight HTTP subtypes give genericErrorResId, so on the media validation path
 * the HTTP outcome never changes the message. On the player source path, by contrast, 404 and 410
 * show contentUnavailableResId. Trace: a ContentProviderException whose cause is a
 * ValidationMediaException wrapper, with apiError an HttpValidationMediaException holding
 * NotFoundException, ends here at genericErrorResId. The list has no else, so a new HttpException
 * subtype must be added here.
 */
@StringRes
private fun httpErrorResId(error: HttpException): Int = when (error) {
    is BadRequestException,
    is ForbiddenException,
    is NetworkReadTimeoutException,
    is NotFoundException,
    is RequestTimeoutException,
    is ServerException,
    is UnauthorizedException,
    is UndefinedException -> ErrorStrings.genericErrorResId
}

//endregion
