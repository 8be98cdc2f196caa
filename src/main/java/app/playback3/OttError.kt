/*
 * A playback error holding an optional throwable and code, both defaulting to null.
 */
package app.playback3

data class OttError(
    val errorThrowable: Throwable? = null,
    val errorCode: Int? = null
)
