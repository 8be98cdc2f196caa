/*
 * Sealed exception type, so callers can match exhaustively on its two subclasses; each passes its
 * message and optional cause to Exception.
 */
package tv.tou.android.video.core.exception

/** Why a show could not be played. */
sealed class ShowException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class CannotFindShowServiceException(message: String?, cause: Throwable? = null) : ShowException(message, cause)
    class UnexpectedShowException(message: String?, cause: Throwable? = null) : ShowException(message, cause)
}
