package tv.tou.android.shared.exceptions

/**
 * An image that could not be requested or shown.
 */
class ImageException(cause: Throwable) : Exception(cause)
