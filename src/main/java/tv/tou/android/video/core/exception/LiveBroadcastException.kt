/*
 * Seals two live failures under one type, so a when over it needs no else; cause is null when
 * omitted.
 */
package tv.tou.android.video.core.exception

/** Why a live broadcast could not be played. */
sealed class LiveBroadcastException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class CannotFindLiveServiceException(message: String?, cause: Throwable? = null) : LiveBroadcastException(message, cause)
    class RegionalStationUndefinedException(message: String?, cause: Throwable? = null) : LiveBroadcastException(message, cause)
}
