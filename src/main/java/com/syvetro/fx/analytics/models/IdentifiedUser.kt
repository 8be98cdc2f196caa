package com.syvetro.fx.analytics.models

/**
 * The signed-in user as the trackers identify it; plan and forfait are the subscription names.
 */
data class IdentifiedUser(
    val userId: String,
    val phoneNumber: String,
    val email: String?,
    val fName: String?,
    val lastName: String?,
    val plan: String? = null,
    val forfait: String? = null,
)
