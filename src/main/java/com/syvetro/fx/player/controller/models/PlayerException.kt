/*
 * Player failures form a tree of sealed families: DRM, IMA ads, DAI ads, track manager, playlist,
 * and ExoPlayer, which branches again into source and renderer failures. A few standalone classes
 * sit beside the families. Most leaves carry only a message and an optional cause.
 * InvalidDrmLicenceException and InvalidResponseCodeSourceExoPlayerException add an HTTP
 * statusCode, and the DAI family has an optional errorCode. Five leaves implement SilentRetry with
 * a mutable flag, so the retry decision travels on the exception object itself from whoever sets
 * it to whoever later reads it.
 */
package com.syvetro.fx.player.controller.models

/**
 * Every failure the player reports to its listeners. The families are sealed so that the error
 * mappers (message, action, fatality) must place each subtype.
 */
sealed class PlayerException(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    /**
     * An error the player may retry once more without telling the user. The flag is set by the
     * player's state listener before the error is reported.
     */
    interface SilentRetry {
        /**
         * Every implementer answers from its own silentRetry var, with no other state behind the
         * result.
         */
        fun isRetryEnabled(): Boolean
        /**
         * The implementers only store the value. It can be set back to true as easily as to false.
         */
        fun setRetryEnabled(enabled: Boolean)
    }

    /**
     * These three sit directly under PlayerException, outside any family, so a `when` over the
     * sealed root must name each of them separately.
     */
    class AnalyticsPlayerException(message: String?, cause: Throwable? = null) : PlayerException(message, cause)

    class BackingPlayerUninitializedException(message: String?, cause: Throwable? = null) : PlayerException(message, cause)

    class EventNotifierException(message: String?, cause: Throwable? = null) : PlayerException(message, cause)

    /** Wraps what the content provider threw; [param] becomes the cause. */
    class ContentProviderException(message: String?, param: Throwable? = null) : PlayerException(message, param)

    /**
     * Nine DRM leaves. Only InvalidDrmLicenceException adds data: a statusCode that stays null
     * unless it is given.
     */
    sealed class DrmException(message: String?, cause: Throwable? = null) : PlayerException(message, cause) {
        class WidevineNotSupportedException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        /**
         * statusCode is the third parameter, so a caller that has no cause must either name it or
         * pass null for cause.
         */
        class InvalidDrmLicenceException(message: String?, cause: Throwable? = null, val statusCode: Int? = null) : DrmException(message, cause)
        class RefreshDrmInfoException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class NullDrmLicenceException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class MediaResetDrmException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class MediaStateDrmException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class HttpDataSourceDrmException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class NotProvisionedDrmException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
        class UnexpectedDrmException(message: String?, cause: Throwable? = null) : DrmException(message, cause)
    }

    /**
     * Twenty-two leaves, all with only message and cause. An exhaustive `when` must list each one
     * or match the sealed parent.
     */
    sealed class ImaAdsException(message: String?, cause: Throwable? = null) : PlayerException(message, cause) {
        class FailedToRequestAdsImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class AdsRequestNetworkErrorImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastMalformedResponseImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastLoadTimeoutImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastTooManyRedirectsImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastTraffickingException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastMediaLoadTimeoutImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastLinearAssetMismatchImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastNonLinearAssetMismatchImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastEmptyResponseImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VastAssetNotFoundImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class VideoPlayerImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class UnknownErrorImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class UnknownAdResponseImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class UnexpectedAdsLoadedEventException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class OverlayAdLoadingFailedImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class OverlayAdPlayingFailedImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class CompanionAdLoadingFailedImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class PlaylistNoContentTrackingImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class InternalErrorImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class InvalidArgumentsImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
        class UnexpectedImaException(message: String?, cause: Throwable? = null) : ImaAdsException(message, cause)
    }

    /**
     * errorCode belongs to the family, so every DaiAdsException exposes it. Only
     * DaiPlayingException and DaiLoadException pass one up; the other seven leaves leave it null.
     */
    sealed class DaiAdsException(message: String?, cause: Throwable? = null, val errorCode: Int? = null) : PlayerException(message, cause) {
        class DaiAdsViewException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        class DaiConfigurationException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        class DaiContentTypeException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        /**
         * errorCode is forwarded to the parent's property rather than declared again, so reading
         * it through DaiAdsException gives the same value.
         */
        class DaiPlayingException(message: String?, cause: Throwable? = null, errorCode: Int? = null) : DaiAdsException(message, cause, errorCode)
        class DaiLoadException(message: String?, cause: Throwable? = null, errorCode: Int? = null) : DaiAdsException(message, cause, errorCode)
        class DaiFallbackUnexpectedReasonException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        class DaiFatalContentException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        class DaiFatalFallbackException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
        class UnexpectedDaiException(message: String?, cause: Throwable? = null) : DaiAdsException(message, cause)
    }

    /**
     * A sealed family with a single leaf, so a `when` over it is exhaustive with that one case.
     */
    sealed class TrackManagerException(message: String?, cause: Throwable? = null) : PlayerException(message, cause) {
        class TrackTypeNotSupportedException(message: String?, cause: Throwable? = null) : TrackManagerException(message, cause)
    }

    /**
     * Six playlist leaves, each carrying only message and cause.
     */
    sealed class PlaylistException(message: String?, cause: Throwable? = null) : PlayerException(message, cause) {
        class InvalidMediaRequestException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
        class EmptyPlaylistException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
        class PrefetchMediaInfoException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
        class PlaylistItemsTypeException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
        class MediaInfoException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
        class UnexpectedPlaylistException(message: String?, cause: Throwable? = null) : PlaylistException(message, cause)
    }

    /**
     * Splits into the SourceExoPlayerException and RendererExoPlayerException branches, plus nine
     * leaves placed directly under this family.
     */
    sealed class ExoPlayerException(message: String?, cause: Throwable? = null) : PlayerException(message, cause) {

        /**
         * statusCode is open and null here. Only InvalidResponseCodeSourceExoPlayerException
         * overrides it, so it reads null on every other source leaf, the parsing ones included.
         */
        sealed class SourceExoPlayerException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause) {
            /** The HTTP status of the failed load, when there was one. */
            open val statusCode: Int? = null

            /**
             * The flag starts as true, so a fresh instance reports retry as enabled until
             * setRetryEnabled(false) is called on it.
             */
            class NetworkConnectionFailedSourceExoPlayerException(message: String?, cause: Throwable? = null) :
                SourceExoPlayerException(message, cause), SilentRetry {
                /**
                 * Being a public var, the flag can also be written directly. This and
                 * setRetryEnabled change the same field.
                 */
                var silentRetry: Boolean = true
                override fun isRetryEnabled() = silentRetry
                override fun setRetryEnabled(enabled: Boolean) {
                    silentRetry = enabled
                }
            }

            /**
             * Same retry bookkeeping as the connection-failed leaf, and it also starts enabled.
             */
            class NetworkConnectionTimeoutSourceExoPlayerException(message: String?, cause: Throwable? = null) :
                SourceExoPlayerException(message, cause), SilentRetry {
                var silentRetry: Boolean = true
                override fun isRetryEnabled() = silentRetry
                override fun setRetryEnabled(enabled: Boolean) {
                    silentRetry = enabled
                }
            }

            /**
             * Unlike the two network leaves, silentRetry is a constructor parameter that defaults
             * to false. A bad response code is therefore not retried silently unless its creator
             * passes true or setRetryEnabled(true) is called later. statusCode overrides the
             * parent's open property, so it can be read through SourceExoPlayerException as well.
             */
            class InvalidResponseCodeSourceExoPlayerException(
                message: String?,
                cause: Throwable? = null,
                override val statusCode: Int? = null,
                var silentRetry: Boolean = false,
            ) : SourceExoPlayerException(message, cause), SilentRetry {
                override fun isRetryEnabled() = silentRetry
                /**
                 * Can turn retry on as well as off; the flag may be changed any number of times.
                 */
                override fun setRetryEnabled(enabled: Boolean) {
                    silentRetry = enabled
                }
            }

            /**
             * Neither leaf has a retry flag or its own status code, so statusCode reads null on
             * both.
             */
            class FileNotFoundSourceExoPlayerException(message: String?, cause: Throwable? = null) : SourceExoPlayerException(message, cause)
            class UnknownSourceExoPlayerException(message: String?, cause: Throwable? = null) : SourceExoPlayerException(message, cause)

            /**
             * Parsing failures split into a manifest family and a media-container family, plus
             * UnknownParsingExoPlayerException for neither.
             */
            sealed class ParsingSourceExoPlayerException(message: String?, cause: Throwable? = null) : SourceExoPlayerException(message, cause) {
                sealed class ManifestParsingExoPlayerException(message: String?, cause: Throwable? = null) : ParsingSourceExoPlayerException(message, cause) {
                    /**
                     * Manifests and media containers each get a malformed and an unsupported leaf.
                     * A handler that only cares what was being parsed can match the family class
                     * instead of each leaf.
                     */
                    class MalformedManifestParsingExoPlayerException(message: String?, cause: Throwable? = null) : ManifestParsingExoPlayerException(message, cause)
                    class UnsupportedManifestParsingExoPlayerException(message: String?, cause: Throwable? = null) : ManifestParsingExoPlayerException(message, cause)
                }

                sealed class MediaContainerParsingExoPlayerException(message: String?, cause: Throwable? = null) : ParsingSourceExoPlayerException(message, cause) {
                    class MalformedMediaContainerParsingExoPlayerException(message: String?, cause: Throwable? = null) : MediaContainerParsingExoPlayerException(message, cause)
                    class UnsupportedMediaContainerParsingExoPlayerException(message: String?, cause: Throwable? = null) : MediaContainerParsingExoPlayerException(message, cause)
                }

                class UnknownParsingExoPlayerException(message: String?, cause: Throwable? = null) : ParsingSourceExoPlayerException(message, cause)
            }
        }

        /**
         * Seven renderer leaves. Two of them implement SilentRetry; the other five carry only
         * message and cause.
         */
        sealed class RendererExoPlayerException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause) {
            /**
             * The flag starts as true, as on the network source leaves.
             */
            class DecoderInitializationRendererExoPlayerException(message: String?, cause: Throwable? = null) :
                RendererExoPlayerException(message, cause), SilentRetry {
                var silentRetry: Boolean = true
                override fun isRetryEnabled() = silentRetry
                override fun setRetryEnabled(enabled: Boolean) {
                    silentRetry = enabled
                }
            }

            /** Recoverable while the player retries it silently. */
            class CodecVideoDecoderRendererExoPlayerException(message: String?, cause: Throwable? = null) :
                RendererExoPlayerException(message, cause), SilentRetry {
                /**
                 * Backs both isRetryEnabled and isRecoverable. For example, after
                 * setRetryEnabled(false) both return false, and after setRetryEnabled(true) both
                 * return true again.
                 */
                var silentRetry: Boolean = true
                val isRecoverable: Boolean get() = silentRetry
                override fun isRetryEnabled() = silentRetry
                override fun setRetryEnabled(enabled: Boolean) {
                    silentRetry = enabled
                }
            }

            /**
             * The remaining renderer leaves have no retry flag, so they are not SilentRetry.
             */
            class CryptoRendererExoPlayerException(message: String?, cause: Throwable? = null) : RendererExoPlayerException(message, cause)
            class IllegalStateRendererExoPlayerException(message: String?, cause: Throwable? = null) : RendererExoPlayerException(message, cause)
            class AudioSinkInitializationRendererExoPlayerException(message: String?, cause: Throwable? = null) : RendererExoPlayerException(message, cause)
            class AudioSinkWriteRendererExoPlayerException(message: String?, cause: Throwable? = null) : RendererExoPlayerException(message, cause)
            class UnexpectedRendererExoPlayerException(message: String?, cause: Throwable? = null) : RendererExoPlayerException(message, cause)
        }

        /**
         * These leaves sit directly under ExoPlayerException, so a `when` on
         * SourceExoPlayerException or RendererExoPlayerException does not match them.
         */
        class BehindLiveWindowExoPlayerException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class UnexpectedExoPlayerException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class NullExoPlayerException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerMediaCodecException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerMediaDrmStateException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerIllegalStateException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerIllegalArgumentException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerArrayIndexOutOfBoundsException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
        class ExoPlayerMediaCodecCryptoException(message: String?, cause: Throwable? = null) : ExoPlayerException(message, cause)
    }
}
