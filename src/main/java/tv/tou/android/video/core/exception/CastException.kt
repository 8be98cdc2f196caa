/*
 * Seals the three cast failures under one type, so a when over CastException covers every case
 * without else; each passes message and cause to Exception.
 */
package tv.tou.android.video.core.exception

/** Why a cast request could not be made. */
sealed class CastException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class NothingToCastException(message: String?, cause: Throwable? = null) : CastException(message, cause)
    class ImpossibleToRequestCastException(message: String?, cause: Throwable? = null) : CastException(message, cause)
    class ExtraOrPremiumContentCastException(message: String?, cause: Throwable? = null) : CastException(message, cause)
}
