/*
 * Decides whether a throwable should be treated as fatal by passing it through a chain of private
 * extension functions, one for each exception family. isFatal is the only public entry point. It
 * sends Cast, Show, LiveBroadcast and Player exceptions to their own classifiers and treats
 * everything else as fatal. Player errors go deeper: content-provider errors unwrap their cause
 * into OTT content, playback-status and media-API checks, media validation can reach the HTTP
 * check, and ExoPlayer errors split into source and renderer checks. Three cases read a flag on
 * the exception instead of returning a fixed answer, and no function keeps state, so call order
 * does not matter.
 */
package app.error.message

import com.syvetro.fx.api.media.models.ApiMediaException
import com.syvetro.fx.core.network.HttpException
import com.syvetro.fx.player.controller.models.PlayerException

import tv.tou.android.video.core.exception.CastException
import tv.tou.android.video.core.exception.LiveBroadcastException
import tv.tou.android.video.core.exception.OttContentProviderException
import tv.tou.android.video.core.exception.OttNoInternetException
import tv.tou.android.video.core.exception.PlaybackStatusException
import tv.tou.android.video.core.exception.ShowException

/**
 * Classifies whether a [Throwable] is a fatal error or not.
 */
fun Throwable.isFatal(): Boolean {
  // Anything not matched by a listed family, including any unrelated Throwable, falls through to
  // true, so an unknown error is treated as fatal by default.
  return when (this) {
    is CastException -> isFatalCastError()
    is ShowException -> isFatalShowError()
    is LiveBroadcastException -> isFatalLiveBroadcastError()
    is PlayerException -> isFatalPlayerError()
    is OttNoInternetException -> true
    else -> true
  }
}

/**
 * Routes each PlayerException family to its own classifier. Analytics and event-notifier failures
 * are never fatal, while an uninitialized backing player always is.
 */
private fun PlayerException.isFatalPlayerError(): Boolean {
  // This when has no else branch, so it only compiles while it covers every PlayerException
  // subtype; adding a subtype forces an explicit choice here.
  return when (this) {
    is PlayerException.DrmException -> isFatalDrmError()
    is PlayerException.DaiAdsException -> isFatalDaiAdsError()
    is PlayerException.ImaAdsException -> isFatalImaAdsError()
    is PlayerException.ExoPlayerException -> isFatalExoPlayerError()
    is PlayerException.TrackManagerException -> isFatalTrackManagerError()
    is PlayerException.PlaylistException -> isFatalPlaylistError()
    is PlayerException.BackingPlayerUninitializedException -> true
    is PlayerException.AnalyticsPlayerException -> false
    is PlayerException.EventNotifierException -> false
    is PlayerException.ContentProviderException -> {
      // The cause is bound to a local val so it can be smart-cast. A cause that is null or of any
      // other type makes the content-provider error non-fatal.
      when (val cause = cause) {
        is OttContentProviderException -> cause.isFatalOttContentError()
        else -> false
      }
    }
  }
}

/**
 * Unexpected, invalid-media-URL and invalid-DRM-information errors are fixed as fatal; the
 * validation and playback-status variants defer to the nested exception they carry.
 */
private fun OttContentProviderException.isFatalOttContentError(): Boolean {
  return when (this) {
    is OttContentProviderException.ValidationMediaException -> {
      // A missing apiError makes the error non-fatal.
      this.apiError?.isFatalMediaError() ?: false
    }
    is OttContentProviderException.UnexpectedOttContentProviderException -> true
    is OttContentProviderException.InvalidMediaUrlException -> true
    is OttContentProviderException.InvalidDrmInformationException -> true
    is OttContentProviderException.PlaybackStatusException -> {
      // The wrapped PlaybackStatusException decides the result; when it is null the error counts
      // as non-fatal, the same rule as for a missing apiError.
      this.playbackStatusException?.isFatalPlaybackStatusError() ?: false
    }
  }
}

/**
 * Only StreamsLimitExceededException is fatal; UnexpectedPlaybackStatusException returns false.
 */
private fun PlaybackStatusException.isFatalPlaybackStatusError(): Boolean {
  return when (this) {
    is PlaybackStatusException.UnexpectedPlaybackStatusException -> false
    is PlaybackStatusException.StreamsLimitExceededException -> true
  }
}

/**
 * Most media-API errors are fatal. The ones that return false are the token-generation failures
 * (FlashHd, FlashHd2, Silverlight, Rtmp, Ios, Rtsp, Http) plus BitrateDimensionNotDefined,
 * ToutvApiCallFailed, CueSheetServiceNotResponding, NoLiveEventCurrently and ReferencePageLoading.
 * Only the HTTP validation case delegates, by passing its httpException to isFatalHttpError.
 */
private fun ApiMediaException.isFatalMediaError(): Boolean {
  // The nested ValidationMediaException subtypes sit alongside the three other ApiMediaException
  // subtypes; with no else branch, the compiler requires every one of them to appear.
  return when (this) {
    is ApiMediaException.ValidationMediaException.HttpValidationMediaException -> httpException.isFatalHttpError()
    is ApiMediaException.ValidationMediaException.PremiumRequiredException -> true
    is ApiMediaException.ValidationMediaException.FlashHdTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.FlashHd2TokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.BitrateDimensionNotDefinedException -> false
    is ApiMediaException.ValidationMediaException.SilverlightTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.ToutvApiCallFailedException -> false
    is ApiMediaException.ValidationMediaException.CueSheetServiceNotRespondingException -> false
    is ApiMediaException.ValidationMediaException.NoLiveEventCurrentlyException -> false
    is ApiMediaException.ValidationMediaException.RtmpTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.IosTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.RtspTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.HttpTokenGenerationException -> false
    is ApiMediaException.ValidationMediaException.ReferencePageLoadingException -> false
    is ApiMediaException.ValidationMediaException.MediaUnavailableInCountryException -> true
    is ApiMediaException.ValidationMediaException.CountryNotDetectedException -> true
    is ApiMediaException.ValidationMediaException.PlatformNotSupportedException -> true
    is ApiMediaException.ValidationMediaException.InvalidDeviceTypeException -> true
    is ApiMediaException.ValidationMediaException.InvalidAppCodeException -> true
    is ApiMediaException.ValidationMediaException.MediaNotFoundException -> true
    is ApiMediaException.ValidationMediaException.InvalidMediaIdException -> true
    is ApiMediaException.ValidationMediaException.BitrateNotDefinedException -> true
    is ApiMediaException.ValidationMediaException.InvalidOutputFormatException -> true
    is ApiMediaException.ValidationMediaException.MediaServiceNotRespondingException -> true
    is ApiMediaException.ValidationMediaException.BitrateConvertionException -> true
    is ApiMediaException.ValidationMediaException.SerializationException -> true
    is ApiMediaException.ValidationMediaException.BinaryKeyNotAt32BytesException -> true
    is ApiMediaException.ValidationMediaException.BinaryKeyNotAt64BytesException -> true
    is ApiMediaException.ValidationMediaException.ForbiddenAccessException -> true
    is ApiMediaException.ValidationMediaException.MultibitrateInitializationFailedException -> true
    is ApiMediaException.ValidationMediaException.CallbackParamNotDefinedException -> true
    is ApiMediaException.ValidationMediaException.ContentCurrentlyUnavailableException -> true
    is ApiMediaException.ValidationMediaException.MediaIdNotNumericException -> true
    is ApiMediaException.ValidationMediaException.MediaUnavailableException -> true
    is ApiMediaException.ValidationMediaException.InvalidDateOrIdShowException -> true
    is ApiMediaException.ValidationMediaException.StreamTypeMissingException -> true
    is ApiMediaException.ValidationMediaException.NoDrmSupportedException -> true
    is ApiMediaException.ValidationMediaException.StreamLimitReachedException -> true
    is ApiMediaException.ValidationMediaException.UnexpectedValidationMediaException -> true
    is ApiMediaException.ValidationMediaException.InvalidClaimsException -> true
    is ApiMediaException.NullApiServiceException -> true
    is ApiMediaException.RetrofitException -> true
    is ApiMediaException.ApiException -> true
  }
}

/**
 * Every HttpException subtype, timeouts included, maps to true, so an HttpValidationMediaException
 * always comes out fatal.
 */
private fun HttpException.isFatalHttpError(): Boolean {
  return when (this) {
    is HttpException.BadRequestException -> true
    is HttpException.ForbiddenException -> true
    is HttpException.NetworkReadTimeoutException -> true
    is HttpException.NotFoundException -> true
    is HttpException.RequestTimeoutException -> true
    is HttpException.ServerException -> true
    is HttpException.UnauthorizedException -> true
    is HttpException.UndefinedException -> true
  }
}

/**
 * Only DaiFatalContentException and DaiFatalFallbackException are fatal; every other
 * DaiAdsException, including UnexpectedDaiException, returns false.
 */
private fun PlayerException.DaiAdsException.isFatalDaiAdsError(): Boolean {
  return when (this) {
    is PlayerException.DaiAdsException.DaiAdsViewException -> false
    is PlayerException.DaiAdsException.DaiConfigurationException -> false
    is PlayerException.DaiAdsException.DaiContentTypeException -> false
    is PlayerException.DaiAdsException.DaiPlayingException -> false
    is PlayerException.DaiAdsException.DaiLoadException -> false
    is PlayerException.DaiAdsException.DaiFallbackUnexpectedReasonException -> false
    is PlayerException.DaiAdsException.DaiFatalContentException -> true
    is PlayerException.DaiAdsException.DaiFatalFallbackException -> true
    is PlayerException.DaiAdsException.UnexpectedDaiException -> false
  }
}

/**
 * All nine DrmException subtypes map to true, so any DRM failure is fatal.
 */
private fun PlayerException.DrmException.isFatalDrmError(): Boolean {
  return when (this) {
    is PlayerException.DrmException.WidevineNotSupportedException -> true
    is PlayerException.DrmException.InvalidDrmLicenceException -> true
    is PlayerException.DrmException.RefreshDrmInfoException -> true
    is PlayerException.DrmException.NullDrmLicenceException -> true
    is PlayerException.DrmException.MediaResetDrmException -> true
    is PlayerException.DrmException.MediaStateDrmException -> true
    is PlayerException.DrmException.HttpDataSourceDrmException -> true
    is PlayerException.DrmException.NotProvisionedDrmException -> true
    is PlayerException.DrmException.UnexpectedDrmException -> true
  }
}

/**
 * Every ImaAdsException subtype maps to false, so an IMA ad failure never makes the error fatal.
 */
private fun PlayerException.ImaAdsException.isFatalImaAdsError(): Boolean {
  return when (this) {
    is PlayerException.ImaAdsException.FailedToRequestAdsImaException -> false
    is PlayerException.ImaAdsException.AdsRequestNetworkErrorImaException -> false
    is PlayerException.ImaAdsException.VastMalformedResponseImaException -> false
    is PlayerException.ImaAdsException.VastLoadTimeoutImaException -> false
    is PlayerException.ImaAdsException.VastTooManyRedirectsImaException -> false
    is PlayerException.ImaAdsException.VastTraffickingException -> false
    is PlayerException.ImaAdsException.VastMediaLoadTimeoutImaException -> false
    is PlayerException.ImaAdsException.VastLinearAssetMismatchImaException -> false
    is PlayerException.ImaAdsException.VastNonLinearAssetMismatchImaException -> false
    is PlayerException.ImaAdsException.VastEmptyResponseImaException -> false
    is PlayerException.ImaAdsException.VastAssetNotFoundImaException -> false
    is PlayerException.ImaAdsException.VideoPlayerImaException -> false
    is PlayerException.ImaAdsException.UnknownErrorImaException -> false
    is PlayerException.ImaAdsException.UnknownAdResponseImaException -> false
    is PlayerException.ImaAdsException.UnexpectedAdsLoadedEventException -> false
    is PlayerException.ImaAdsException.OverlayAdLoadingFailedImaException -> false
    is PlayerException.ImaAdsException.OverlayAdPlayingFailedImaException -> false
    is PlayerException.ImaAdsException.CompanionAdLoadingFailedImaException -> false
    is PlayerException.ImaAdsException.PlaylistNoContentTrackingImaException -> false
    is PlayerException.ImaAdsException.InternalErrorImaException -> false
    is PlayerException.ImaAdsException.InvalidArgumentsImaException -> false
    is PlayerException.ImaAdsException.UnexpectedImaException -> false
  }
}

/**
 * TrackManagerException has a single subtype, TrackTypeNotSupportedException, and it is non-fatal.
 */
private fun PlayerException.TrackManagerException.isFatalTrackManagerError(): Boolean {
  return when (this) {
    is PlayerException.TrackManagerException.TrackTypeNotSupportedException -> false
  }
}

/**
 * PrefetchMediaInfoException is the only non-fatal playlist error; an empty playlist or an invalid
 * media request is fatal.
 */
private fun PlayerException.PlaylistException.isFatalPlaylistError(): Boolean {
  return when (this) {
    is PlayerException.PlaylistException.InvalidMediaRequestException -> true
    is PlayerException.PlaylistException.EmptyPlaylistException -> true
    is PlayerException.PlaylistException.PrefetchMediaInfoException -> false
    is PlayerException.PlaylistException.PlaylistItemsTypeException -> true
    is PlayerException.PlaylistException.MediaInfoException -> true
    is PlayerException.PlaylistException.UnexpectedPlaylistException -> true
  }
}

/**
 * BehindLiveWindowExoPlayerException is the only fixed non-fatal case here. Source and renderer
 * errors go to their own functions, which may read a flag on the exception.
 */
private fun PlayerException.ExoPlayerException.isFatalExoPlayerError(): Boolean {
  return when (this) {
    is PlayerException.ExoPlayerException.SourceExoPlayerException -> isFatalSourceError()
    is PlayerException.ExoPlayerException.RendererExoPlayerException -> isFatalRendererError()
    is PlayerException.ExoPlayerException.BehindLiveWindowExoPlayerException -> false
    is PlayerException.ExoPlayerException.UnexpectedExoPlayerException -> true
    is PlayerException.ExoPlayerException.NullExoPlayerException -> true
    is PlayerException.ExoPlayerException.ExoPlayerMediaCodecException -> true
    is PlayerException.ExoPlayerException.ExoPlayerMediaDrmStateException -> true
    is PlayerException.ExoPlayerException.ExoPlayerIllegalStateException -> true
    is PlayerException.ExoPlayerException.ExoPlayerIllegalArgumentException -> true
    is PlayerException.ExoPlayerException.ExoPlayerArrayIndexOutOfBoundsException -> true
    is PlayerException.ExoPlayerException.ExoPlayerMediaCodecCryptoException -> true
  }
}

/**
 * Network failures are only fatal when they are not retried silently.
 */
private fun PlayerException.ExoPlayerException.SourceExoPlayerException.isFatalSourceError(): Boolean {
  // Parsing, file-not-found, invalid-response-code and unknown source errors are always fatal;
  // only the two network cases depend on a flag.
  return when (this) {
    is PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionFailedSourceExoPlayerException -> {
      // Example: a connection failure with silentRetry = true returns false, and with silentRetry
      // = false it returns true.
      !this.silentRetry
    }
    is PlayerException.ExoPlayerException.SourceExoPlayerException.NetworkConnectionTimeoutSourceExoPlayerException -> {
      // Timeouts follow the same silentRetry rule as connection failures.
      !this.silentRetry
    }
    is PlayerException.ExoPlayerException.SourceExoPlayerException.FileNotFoundSourceExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.InvalidResponseCodeSourceExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.MalformedManifestParsingExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.MalformedMediaContainerParsingExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.ManifestParsingExoPlayerException.UnsupportedManifestParsingExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.MediaContainerParsingExoPlayerException.UnsupportedMediaContainerParsingExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.ParsingSourceExoPlayerException.UnknownParsingExoPlayerException -> true
    is PlayerException.ExoPlayerException.SourceExoPlayerException.UnknownSourceExoPlayerException -> true
  }
}

/**
 * Every renderer failure is fatal except a codec video decoder error whose isRecoverable flag is
 * true.
 */
private fun PlayerException.ExoPlayerException.RendererExoPlayerException.isFatalRendererError(): Boolean {
  // Example: CodecVideoDecoderRendererExoPlayerException with isRecoverable = true yields false;
  // with isRecoverable = false it yields true.
  return when (this) {
    is PlayerException.ExoPlayerException.RendererExoPlayerException.DecoderInitializationRendererExoPlayerException -> true
    is PlayerException.ExoPlayerException.RendererExoPlayerException.CodecVideoDecoderRendererExoPlayerException -> !this.isRecoverable
    is PlayerException.ExoPlayerException.RendererExoPlayerException.IllegalStateRendererExoPlayerException -> true
    is PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkInitializationRendererExoPlayerException -> true
    is PlayerException.ExoPlayerException.RendererExoPlayerException.AudioSinkWriteRendererExoPlayerException -> true
    is PlayerException.ExoPlayerException.RendererExoPlayerException.CryptoRendererExoPlayerException -> true
    is PlayerException.ExoPlayerException.RendererExoPlayerException.UnexpectedRendererExoPlayerException -> true
  }
}

/**
 * Both LiveBroadcastException subtypes are fatal.
 */
private fun LiveBroadcastException.isFatalLiveBroadcastError(): Boolean {
  return when (this) {
    is LiveBroadcastException.CannotFindLiveServiceException -> true
    is LiveBroadcastException.RegionalStationUndefinedException -> true
  }
}

/**
 * Both ShowException subtypes are fatal.
 */
private fun ShowException.isFatalShowError(): Boolean {
  return when (this) {
    is ShowException.CannotFindShowServiceException -> true
    is ShowException.UnexpectedShowException -> true
  }
}

/**
 * Only ExtraOrPremiumContentCastException is non-fatal; nothing-to-cast and failed cast requests
 * are fatal.
 */
private fun CastException.isFatalCastError(): Boolean {
  return when (this) {
    is CastException.NothingToCastException -> true
    is CastException.ImpossibleToRequestCastException -> true
    is CastException.ExtraOrPremiumContentCastException -> false
  }
}
