package tv.tou.android.video.core.exception

/** Why the playback status could not be sent or was refused. */
sealed class PlaybackStatusException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class StreamsLimitExceededException(message: String?, cause: Throwable? = null) : PlaybackStatusException(message, cause)
    class UnexpectedPlaybackStatusException(message: String?, cause: Throwable? = null) : PlaybackStatusException(message, cause)
}
