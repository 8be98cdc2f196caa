/*
 * Serializable model with a required redirect URI, converted into the domain TokenExchange.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement

import kotlinx.serialization.Serializable
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange

@Serializable
data class TokenExchangeModel(
    val redirectUri: String
) {
    fun toTokenExchange(): TokenExchange {
        return TokenExchange(
            redirectUri = redirectUri
        )
    }
}
