package tv.tou.android.video.core.exception

/** Playback was asked for while the device has no connection. */
class OttNoInternetException(message: String? = "No internet connection") : Exception(message)
