/*
 * Turns a caught Throwable into an ErrorAction, which is the imported ErrorAction2 under a shorter
 * alias. The public errorAction picks a family mapper by exception type, and several mappers hand
 * off in turn: player errors go to DRM, ad, ExoPlayer, track and playlist mappers, and ExoPlayer
 * errors go on to source and renderer mappers. A content-provider error follows its cause to the
 * content-provider mapper, then to the API media and HTTP mappers or to the playback-status
 * mapper. No state is kept, so the result depends only on the exception's type, a few nullable
 * links it carries, and, for two source errors, an HTTP status code.
 */
package app.error.message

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
import com.syvetro.fx.player.controller.models.PlayerException.AnalyticsPlayerException
import com.syvetro.fx.player.controller.models.PlayerException.BackingPlayerUninitializedException
import com.syvetro.fx.player.controller.models.PlayerException.ContentProviderException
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
import player.core.ErrorAction2 as ErrorAction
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

/**
 * Single public entry point, and the only `when` in the file with an else branch. The first
 * matching `is` check wins, so if a type ever extended two of the listed families, the earlier
 * branch would decide. OttNoInternetException is mapped here directly to RETRY_BUTTON, with no
 * sub-mapper. Any other Throwable falls through to NONE, including exceptions that only hold one
 * of the handled types as a cause. For example, an IllegalStateException gives NONE, while a
 * ContentProviderException goes to the player mapper and has its cause examined there.
 */
fun Throwable.errorAction(): ErrorAction = when (this) {
    is CastException -> castErrorAction()
    is PlayerException -> playerErrorAction()
    is ShowException -> showErrorAction()
    is LiveBroadcastException -> liveBroadcastErrorAction()
    is OttNoInternetException -> ErrorAction.RETRY_BUTTON
    else -> ErrorAction.NONE
}

/**
 * Like every private mapper below, this `when` has no else, so Kotlin accepts it only because the
 * `is` checks cover all subtypes of a sealed type. A new CastException subtype then fails to
 * compile until it gets a branch, which makes the choice of action explicit. Each of the three
 * cast subtypes maps to a different value: NothingToCastException gives RETRY_BUTTON,
 * ImpossibleToRequestCastException gives OK_BUTTON and ExtraOrPremiumContentCastException gives
 * NONE.
 */
private fun CastException.castErrorAction(): ErrorAction = when (this) {
    is NothingToCastException,
    -> ErrorAction.RETRY_BUTTON

    is ImpossibleToRequestCastException,
    -> ErrorAction.OK_BUTTON

    is ExtraOrPremiumContentCastException,
    -> ErrorAction.NONE
}

/**
 * Six subfamilies are passed to their own mappers. The event-notifier,
 * uninitialized-backing-player and analytics errors are settled here as NONE. A
 * ContentProviderException is not mapped on its own type: its cause is safe-cast to
 * OttContentProviderException and mapped through that. A null cause, or a cause of any other type,
 * makes the cast yield null, and the elvis operator then returns NONE. For example, a
 * ContentProviderException whose cause is an InvalidMediaUrlException gives RETRY_BUTTON, while
 * one whose cause is an IOException gives NONE.
 */
private fun PlayerException.playerErrorAction(): ErrorAction = when (this) {
    is DrmException -> drmErrorAction()

    is DaiAdsException -> daiAdsErrorAction()

    is ImaAdsException -> imaAdsErrorAction()

    is ExoPlayerException -> exoPlayerErrorAction()

    is TrackManagerException -> trackManagerErrorAction()

    is PlaylistException -> playlistErrorAction()

    is EventNotifierException,
    is BackingPlayerUninitializedException,
    is AnalyticsPlayerException,
    -> ErrorAction.NONE

    is ContentProviderException -> (cause as? OttContentProviderException)
        ?.ottContentProviderErrorAction()
        ?: ErrorAction.NONE
}

/**
 * The three URL, DRM-information and unexpected errors are mapped directly to RETRY_BUTTON. The
 * other two subtypes only wrap a nullable inner error and defer to it. ValidationMediaException
 * maps its apiError through the API media mapper, and PlaybackStatusException maps its
 * playbackStatusException through the playback-status mapper. A null inner error gives NONE. Both
 * nested types are written with the OttContentProviderException prefix so they cannot clash with
 * the imported ApiMediaException.ValidationMediaException subtypes or with the imported top-level
 * PlaybackStatusException that the inner property holds.
 */
private fun OttContentProviderException.ottContentProviderErrorAction(): ErrorAction = when (this) {
    is InvalidMediaUrlException,
    is InvalidDrmInformationException,
    is UnexpectedOttContentProviderException,
    -> ErrorAction.RETRY_BUTTON

    is OttContentProviderException.ValidationMediaException -> apiError?.apiMediaErrorAction() ?: ErrorAction.NONE
    is OttContentProviderException.PlaybackStatusException -> playbackStatusException?.playbackStatusErrorAction() ?: ErrorAction.NONE
}

/**
 * Of all the API media errors, only InvalidClaimsException gives CUSTOM. The HTTP case hands httpException
 * to the HTTP mapper without a null check, unlike the nullable calls in the caller. The list also
 * takes in RetrofitException, NullApiServiceException and ApiException, so every ApiMediaException
 * subtype has a branch. PremiumRequiredException and NoDrmSupportedException sit in their own
 * OK_BUTTON branches but give the same result as the country errors.
 */
private fun ApiMediaException.apiMediaErrorAction(): ErrorAction = when (this) {
    is HttpValidationMediaException -> httpException.httpErrorAction()

    is MediaUnavailableInCountryException,
    is CountryNotDetectedException,
    -> ErrorAction.OK_BUTTON

    is PremiumRequiredException,
    -> ErrorAction.OK_BUTTON

    is ContentCurrentlyUnavailableException,
    is MediaUnavailableException,
    is PlatformNotSupportedException,
    is InvalidDeviceTypeException,
    is InvalidAppCodeException,
    is MediaNotFoundException,
    is InvalidMediaIdException,
    is BitrateNotDefinedException,
    is InvalidOutputFormatException,
    is MediaServiceNotRespondingException,
    is BitrateConvertionException,
    is SerializationException,
    is BinaryKeyNotAt32BytesException,
    is BinaryKeyNotAt64BytesException,
    is ForbiddenAccessException,
    is MultibitrateInitializationFailedException,
    is CallbackParamNotDefinedException,
    is MediaIdNotNumericException,
    is InvalidDateOrIdShowException,
    is StreamTypeMissingException,
    is UnexpectedValidationMediaException,
    is RetrofitException,
    is NullApiServiceException,
    is StreamLimitReachedException,
    is ApiException,
    -> ErrorAction.RETRY_BUTTON

    is NoDrmSupportedException,
    -> ErrorAction.OK_BUTTON

    is InvalidClaimsException,
    -> ErrorAction.CUSTOM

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
    is ReferencePageLoadingException,
    -> ErrorAction.NONE
}

/**
 * Client-side HTTP failures give OK_BUTTON, while the timeouts (NetworkReadTimeoutException and
 * RequestTimeoutException), ServerException and UndefinedException give RETRY_BUTTON. Moving a type
 * between the two groups changes whether a retry is offered for that failure.
 */
private fun HttpException.httpErrorAction(): ErrorAction = when (this) {
    is BadRequestException,
    is ForbiddenException,
    is NotFoundException,
    is UnauthorizedException,
    -> ErrorAction.OK_BUTTON

    is NetworkReadTimeoutException,
    is RequestTimeoutException,
    is ServerException,
    is UndefinedException,
    -> ErrorAction.RETRY_BUTTON
}

/**
 * Reached only through the playback-status branch of the content-provider mapper.
 * StreamsLimitExceededException gives RETRY_BUTTON, matching the RETRY_BUTTON that
 * StreamLimitReachedException gets in the API media mapper. Any other outcome here,
 * UnexpectedPlaybackStatusException, gives NONE.
 */
private fun PlaybackStatusException.playbackStatusErrorAction(): ErrorAction = when (this) {
    is StreamsLimitExceededException -> ErrorAction.RETRY_BUTTON
    is UnexpectedPlaybackStatusException -> ErrorAction.NONE
}

/**
 * Eight of the nine DRM subtypes give RETRY_BUTTON, covering licence, provisioning, media state
 * and data-source failures alike. WidevineNotSupportedException is the one DRM case that gives
 * OK_BUTTON. Moving a type between these two branches changes the action for that DRM failure
 * without touching any other mapper.
 */
private fun DrmException.drmErrorAction(): ErrorAction = when (this) {
    is RefreshDrmInfoException,
    is NullDrmLicenceException,
    is InvalidDrmLicenceException,
    is UnexpectedDrmException,
    is MediaResetDrmException,
    is MediaStateDrmException,
    is HttpDataSourceDrmException,
    is NotProvisionedDrmException,
    -> ErrorAction.RETRY_BUTTON

    is WidevineNotSupportedException -> ErrorAction.OK_BUTTON
}

/**
 * Every IMA ad subtype gives NONE, so the result is the same whichever branch matches. The full
 * list is still spelled out instead of an else, so that a newly added ImaAdsException subtype
 * breaks compilation here and must be given an action deliberately. It is not silently mapped to
 * NONE.
 */
private fun ImaAdsException.imaAdsErrorAction(): ErrorAction = when (this) {
    is UnexpectedImaException,
    is AdsRequestNetworkErrorImaException,
    is CompanionAdLoadingFailedImaException,
    is FailedToRequestAdsImaException,
    is InvalidArgumentsImaException,
    is OverlayAdPlayingFailedImaException,
    is OverlayAdLoadingFailedImaException,
    is PlaylistNoContentTrackingImaException,
    is VastMalformedResponseImaException,
    is VastLoadTimeoutImaException,
    is VastTooManyRedirectsImaException,
    is VastTraffickingException,
    is VastMediaLoadTimeoutImaException,
    is VastLinearAssetMismatchImaException,
    is VastNonLinearAssetMismatchImaException,
    is VastEmptyResponseImaException,
    is VastAssetNotFoundImaException,
    is VideoPlayerImaException,
    is UnknownErrorImaException,
    is UnknownAdResponseImaException,
    is UnexpectedAdsLoadedEventException,
    is InternalErrorImaException,
    -> ErrorAction.NONE
}

/**
 * Only DaiFatalContentException and DaiFatalFallbackException give RETRY_BUTTON. All other DAI
 * subtypes give NONE. DaiFallbackUnexpectedReasonException has a branch of its own but returns the
 * same NONE as the first group, so merging the two branches would not change any result.
 */
private fun DaiAdsException.daiAdsErrorAction(): ErrorAction = when (this) {
    is DaiLoadException,
    is DaiPlayingException,
    is DaiAdsViewException,
    is DaiConfigurationException,
    is DaiContentTypeException,
    is UnexpectedDaiException,
    -> ErrorAction.NONE

    is DaiFatalContentException,
    is DaiFatalFallbackException,
    -> ErrorAction.RETRY_BUTTON

    is DaiFallbackUnexpectedReasonException -> ErrorAction.NONE
}

/**
 * TrackManagerException currently has a single subtype, TrackTypeNotSupportedException, and it
 * gives NONE. Because the `when` lists it by type instead of returning NONE outright, a second
 * subtype added later must be mapped here before the code compiles.
 */
private fun TrackManagerException.trackManagerErrorAction(): ErrorAction = when (this) {
    is TrackTypeNotSupportedException -> ErrorAction.NONE
}

/**
 * Invalid requests, empty playlists, wrong item types, media-info failures and unexpected playlist
 * errors all give RETRY_BUTTON. PrefetchMediaInfoException is the one playlist subtype that gives
 * NONE. It is kept apart from MediaInfoException, which gives RETRY_BUTTON, so a failure to
 * prefetch media info and a failure to get media info lead to different actions.
 */
private fun PlaylistException.playlistErrorAction(): ErrorAction = when (this) {
    is InvalidMediaRequestException,
    is EmptyPlaylistException,
    is PlaylistItemsTypeException,
    is MediaInfoException,
    is UnexpectedPlaylistException,
    -> ErrorAction.RETRY_BUTTON

    is PrefetchMediaInfoException -> ErrorAction.NONE
}

/**
 * Any subtype of SourceExoPlayerException or RendererExoPlayerException is caught by the first two
 * branches and mapped in its own mapper. This happens before the flat list is checked. Every
 * remaining ExoPlayer subtype gives RETRY_BUTTON, from a null player to codec, DRM-state and
 * behind-live-window errors. As a result, no ExoPlayer failure outside the source and renderer
 * groups can give OK_BUTTON, NONE or CUSTOM.
 */
private fun ExoPlayerException.exoPlayerErrorAction(): ErrorAction = when (this) {
    is SourceExoPlayerException -> sourceErrorAction()
    is RendererExoPlayerException -> rendererErrorAction()

    is NullExoPlayerException,
    is UnexpectedExoPlayerException,
    is BehindLiveWindowExoPlayerException,
    is ExoPlayerMediaCodecException,
    is ExoPlayerMediaDrmStateException,
    is ExoPlayerIllegalStateException,
    is ExoPlayerIllegalArgumentException,
    is ExoPlayerArrayIndexOutOfBoundsException,
    is ExoPlayerMediaCodecCryptoException,
    -> ErrorAction.RETRY_BUTTON
}

/**
 * Only here does the action depend on a value rather than on the type alone. For
 * InvalidResponseCodeSourceExoPlayerException and FileNotFoundSourceExoPlayerException, a
 * statusCode of 403 gives RETRY_BUTTON, and any other code, such as 404 or 500, gives OK_BUTTON.
 * Connection failures, timeouts and every listed parsing or unknown source error give RETRY_BUTTON
 * whatever their code. The parsing leaves come from nested parsing hierarchies but are listed one
 * by one, which keeps this `when` exhaustive.
 */
private fun ExoPlayerException.SourceExoPlayerException.sourceErrorAction(): ErrorAction = when (this) {
    is InvalidResponseCodeSourceExoPlayerException,
    is FileNotFoundSourceExoPlayerException,
    -> if (statusCode == 403) ErrorAction.RETRY_BUTTON else ErrorAction.OK_BUTTON

    is NetworkConnectionFailedSourceExoPlayerException,
    is NetworkConnectionTimeoutSourceExoPlayerException,
    is UnsupportedMediaContainerParsingExoPlayerException,
    is MalformedMediaContainerParsingExoPlayerException,
    is UnsupportedManifestParsingExoPlayerException,
    is MalformedManifestParsingExoPlayerException,
    is UnknownParsingExoPlayerException,
    is UnknownSourceExoPlayerException,
    -> ErrorAction.RETRY_BUTTON
}

/**
 * All renderer subtypes give RETRY_BUTTON except CryptoRendererExoPlayerException, which gives
 * CUSTOM. Together with InvalidClaimsException in the API media mapper, these are the only two
 * paths in the file that produce CUSTOM. The annotation silences a static-analysis complexity rule
 * for this function only.
 */
@Suppress("CyclomaticComplexMethod")
private fun ExoPlayerException.RendererExoPlayerException.rendererErrorAction(): ErrorAction = when (this) {
    is DecoderInitializationRendererExoPlayerException,
    is CodecVideoDecoderRendererExoPlayerException,
    is IllegalStateRendererExoPlayerException,
    is AudioSinkInitializationRendererExoPlayerException,
    is AudioSinkWriteRendererExoPlayerException,
    is UnexpectedRendererExoPlayerException,
    -> ErrorAction.RETRY_BUTTON

    is CryptoRendererExoPlayerException -> ErrorAction.CUSTOM
}

/**
 * Both live-broadcast subtypes, a missing live service and an undefined regional station, give
 * NONE. The `when` stays exhaustive without an else, so a new LiveBroadcastException subtype must
 * be mapped here before it compiles.
 */
private fun LiveBroadcastException.liveBroadcastErrorAction(): ErrorAction = when (this) {
    is CannotFindLiveServiceException,
    is RegionalStationUndefinedException,
    -> ErrorAction.NONE
}

/**
 * The two show subtypes diverge. A missing show service gives NONE, while UnexpectedShowException
 * gives RETRY_BUTTON.
 */
private fun ShowException.showErrorAction(): ErrorAction = when (this) {
    is CannotFindShowServiceException -> ErrorAction.NONE
    is UnexpectedShowException -> ErrorAction.RETRY_BUTTON
}
