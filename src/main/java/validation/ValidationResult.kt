package validation

/**
 * The outcome of checking one name field (ValidatorApi); each value has its own error message.
 */
enum class ValidationResult {
    VALIDATED,
    EMPTY,
    BAD_NAME,
    TOO_LONG
}
