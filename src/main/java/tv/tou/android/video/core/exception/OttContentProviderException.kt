package tv.tou.android.video.core.exception

import com.syvetro.fx.api.media.models.ApiMediaException

/** Why the content provider could not give a playable media. */
sealed class OttContentProviderException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class InvalidMediaUrlException(message: String?, cause: Throwable? = null) : OttContentProviderException(message, cause)
    class InvalidDrmInformationException(message: String?, cause: Throwable? = null) : OttContentProviderException(message, cause)
    class UnexpectedOttContentProviderException(message: String?, cause: Throwable? = null) : OttContentProviderException(message, cause)

    /** The media validation failed; [apiError] is the validation service's error when there is one. */
    class ValidationMediaException(
        message: String?,
        throwable: ApiMediaException? = null,
        cause: Throwable? = null,
    ) : OttContentProviderException(message, cause ?: throwable) {
        val apiError: ApiMediaException? = throwable
    }

    /** The playback status call failed; [playbackStatusException] is its error when there is one. */
    class PlaybackStatusException(
        message: String?,
        throwable: tv.tou.android.video.core.exception.PlaybackStatusException? = null,
        cause: Throwable? = null,
    ) : OttContentProviderException(message, cause ?: throwable) {
        val playbackStatusException: tv.tou.android.video.core.exception.PlaybackStatusException? = throwable
    }
}
