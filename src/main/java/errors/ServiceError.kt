package errors

/**
 * A failed account call as the session reports it: the HTTP code (-1 when there was none) and a
 * message.
 */
data class ServiceError(
    val code: Int = -1,
    val message: String = "",
)
