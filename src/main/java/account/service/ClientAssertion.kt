package account.service

/**
 * Builds the B2C scope names the token calls send: each scope is named under the tenant and the
 * app that exposes it, as https://<tenant>.onmicrosoft.com/<appId>/<scope>.
 */
internal object ClientAssertion {
    fun create(scope: String, b2cTenant: String, appId: String): String =
        "https://$b2cTenant.onmicrosoft.com/$appId/$scope"

    /** [apiScopes] is space separated; the built names are joined with one space. */
    fun buildApiScopes(apiScopes: String, b2cTenant: String, appId: String): String =
        apiScopes.split(" ").filter { it.isNotBlank() }.joinToString(" ") { create(it, b2cTenant, appId) }
}
