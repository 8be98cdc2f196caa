package responses

/**
 * The body of an error answer from an analytics endpoint.
 */
data class ApiErrorBody(val message: String?)
