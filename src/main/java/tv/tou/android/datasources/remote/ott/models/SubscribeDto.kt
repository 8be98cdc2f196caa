/*
 * Serializable record carrying a package name, purchase token and subscription id, all required.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeDto(
    val packageName: String,
    val purchaseToken: String,
    val subscriptionId: String,
)
