/*
 * Maps one token-exchange section inside a try block, where the only check is the requireValue
 * call on the redirect URI. It has the DtoMapper<TokenExchangeDto, TokenExchange> shape that
 * IdentityManagementDtoMapper takes for its tokenExchange section.
 */
package app.appconfig.mapper

import result.Result
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.identitymanagement.TokenExchangeDto
import tv.tou.android.domain.appconfiguration.models.identitymanagement.TokenExchange

/**
 * Maps [TokenExchangeDto] from remote API model to [TokenExchange] domain model; redirectUri is
 * required, policyName passes as given.
 */
internal class TokenExchangeDtoMapper(
    loggerService: Logger
) : BaseMapper<TokenExchangeDto, TokenExchange>(loggerService) {

    @Suppress("TooGenericExceptionCaught")
    override fun map(model: TokenExchangeDto): TokenExchange {
        // A throw from the check or from the constructor goes to Result.Failure(e).getOrThrow().
        // No default TokenExchange is built.
        return try {
            TokenExchange(
                redirectUri = requireValue(model.redirectUri, "RedirectUri"),
                policyName = model.policyName
            )
        } catch (e: Throwable) {
            Result.Failure(e).getOrThrow()
        }
    }
}
