/*
 * Closed set of API failures: BadRequest fixes code 400; Unknown carries any code, defaulting to
 * -1.
 */
package api.error

sealed class ApiError(
    open val code: Int = -1,
    open val message: String = ""
) {

    data class BadRequest(
        override val message: String = ""
    ) : ApiError(400, message)

    data class Unknown(
        override val code: Int = -1,
        override val message: String = ""
    ) : ApiError(code, message)
}
