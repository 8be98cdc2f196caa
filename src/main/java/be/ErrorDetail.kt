package be

import android.content.Context

/**
 * An error the other version's API answers with; LannovoException carries it and shows its message
 * (an entitlement error gets the fixed playback message instead).
 */
data class ErrorDetail(val message: String?, val isEntitlementError: Boolean = false) {

    /** The message the account screens show for it: the server's own. */
    @Suppress("UNUSED_PARAMETER")
    fun resolveMessage(context: Context): String? = message

    fun getDisplayMessage(context: Context): String? = resolveMessage(context)
}
