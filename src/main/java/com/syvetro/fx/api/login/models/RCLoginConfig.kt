/*
 * Bundles tenant identity and per-flow settings, and derives authority, authorize and logout URLs
 * and space-separated scope strings from them. Scope getters return a loginUrlOverrides value when
 * it is non-null, otherwise they format each scope under the tenant's onmicrosoft.com host.
 */
package com.syvetro.fx.api.login.models

data class RCLoginConfig(
    val tenantDomain: String,
    val tenantName: String,
    val tenantId: String,
    val audienceId: String,
    val apiScopes: List<String>,
    val scopes: List<String>,
    val ropc: ROPCConfig,
    val tokenExchange: TokenExchangeConfig,
    val pkce: PKCEConfig,
    val credentials: CredentialsConfig,
    val account: AccountConfig,
    val userIdentityExchange: UserIdentityExchangeConfig,
    val loginUrlOverrides: LoginUrlOverrides? = null,
    val analytics: AnalyticsConfig
) {

    val authorityUrl = "https://$tenantDomain/$tenantId/"

    /**
     * Rebuilt on each read, with %1\$s replaced by tenantId.
     */
    val loginAuthorityUrl: String
        get() = "https://login.microsoftonline.com/%1\$s/".format(tenantId)

    /**
     * Uses credentials.audienceId, not the top-level audienceId.
     */
    private fun formatCredentialScope(scope: String) =
        "https://$tenantName.onmicrosoft.com/${credentials.audienceId}/$scope"

    private fun formatApiScope(scope: String) =
        "https://$tenantName.onmicrosoft.com/$audienceId/$scope"

    fun getCredentialScopeString(): String = loginUrlOverrides?.formattedCredentialScopes
        ?: credentials.scopes.joinToString(" ") { formatCredentialScope(it) }

    fun getScopeString(): String = loginUrlOverrides?.formattedApiScope
        ?:"${scopes.joinToString(" ")} ${apiScopes.joinToString(" ") { formatApiScope(it) }}"

    fun getAuthorizeUrl(): String {
        return "$authorityUrl${pkce.authorizePolicy}/oauth2/v2.0/authorize"
    }

    fun getPkceAuthorizeUrl(): String {
        return "$authorityUrl${pkce.pkceAuthorizePolicy}/oauth2/v2.0/authorize"
    }

    fun getTokenExchangeAuthorizeUrl(): String {
        return "$authorityUrl${tokenExchange.authorizePolicy}/oauth2/v2.0/authorize"
    }

    /**
     * The caller passes the policy, which is inserted as given, unlike the authorize getters that
     * read it from config.
     */
    fun getLogoutUrl(policy: String): String {
        return "$authorityUrl$policy/oauth2/v2.0/logout"
    }
}
