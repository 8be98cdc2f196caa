/*
 * Serializable configuration pairing a redirect URI with a policy name, which decodes to null when
 * omitted.
 */
package tv.tou.android.domain.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable

@Serializable
data class TokenExchange(
    val redirectUri: String,
    val policyName: String? = null
)
