package be

/**
 * An error the other version's API answers with; LannovoException carries it and shows its message.
 */
data class ErrorDetail(val message: String?)
