package errors

/**
 * The kinds of error the other version's screens tell apart: a geoblocked asset shows the geoblock
 * error page, a popup error only a short message, any other failure the page's own error with a retry.
 */
enum class ErrorType {
    GEOBLOCK,
    POPUP,
    GENERIC,
}
