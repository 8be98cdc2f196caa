package be

/**
 * An error the other version's API answers with; LannovoException carries it and shows its message
 * (an entitlement error gets the fixed playback message instead).
 */
data class ErrorDetail(val message: String?, val isEntitlementError: Boolean = false)
