package ott.remote

/**
 * Turns what a mapper gave for a successful response into the value a Result carries; a mapper
 * that could not map the body (null) is an error.
 */
object RemoteResponseHelper {
    fun <T> unwrap(value: T?): T = value ?: throw IllegalStateException("The response could not be mapped")
}
