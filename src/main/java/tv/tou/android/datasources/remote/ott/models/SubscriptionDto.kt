/*
 * Holds one subscription record decoded by kotlinx.serialization, where every field is nullable
 * and defaults to null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Dates remain raw strings, so no date parsing or format check happens here.
 */
@Serializable
data class SubscriptionDto(
    val id: String? = null,
    val product: SubscriptionProductDto? = null,
    val isActive: Boolean? = null,
    val subscribeDate: String? = null,
    val unsubscribeDate: String? = null,
    val endDate: String? = null,
    val nextBillingDate: String? = null,
    val freePeriodEndDate: String? = null
)
