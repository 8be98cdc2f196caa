/*
 * Holds login service settings (tenant and client identifiers, timeout, scopes, policy names and
 * relative endpoint paths), most with defaults. It also builds authorize URLs for email validation
 * and password change, and the combined scope string. Constructing an instance has a side effect:
 * the init block hands the configured language to LanguageStore.
 */
package app.account.auth

import account.service.ClientAssertion
import auth2.LanguageStore
import player.core.Language2
import java.util.UUID

/**
 * As a data class, equals and hashCode compare every property, clientSecret included.
 */
data class LoginApiServiceConfiguration(
    val tenantId: String,
    val tenantDomain: String,
    val b2cTenant: String,
    val accountType: String,
    val serviceUrl: String,
    val timeout: Long,
    val clientId: String,
    val clientSecret: String,
    val apiScopes: String,
    val context: Int,
    val scopes: String = "offline_access openid",
    val b2cPolicyName: String = "B2C_1A_ExternalClient_ROPC_Auth",
    val jwtPolicyName: String = "B2C_1A_ExternalClient_IdpJwt_Auth",
    val ropcCredentialsAppId: String = "YOUR_ROPC_CREDENTIALS_APP_ID",
    val clientCredentialsAppId: String = "YOUR_CLIENT_CREDENTIALS_APP_ID",
    val credentials_scope: String = ".default",
    val loginEndpointUrl: String = "oauth2/v2.0/token",
    val b2cAuthorizeUrl: String = "oauth2/v2.0/authorize",
    val logoutEndpointUrl: String = "auth/oauth/v2/logout",
    val createAccountEndpointUrl: String = "id/v3/accounts",
    val deleteAccountEndpointUrl: String = "id/v3/accounts/me/delete",
    val resetPasswordEndpointUrl: String = "id/v3/accounts/reset-password",
    val updatePasswordEndpointUrl: String = "id/v3/accounts/me/update-password-token",
    val userInfosEndpointUrl: String = "id/v3/accounts/me",
    val toggleMailingListEndpointUrl: String = "id/v3/accounts/me/mailing-lists",
    val getMailingListsStatusEndpointUrl: String = "id/v3/accounts/me/mailing-lists",
    val mailingListSubscriptionRequestEndpointUrl: String =
        "neuro/sphere/v1/adestra/contact/create/validate",
    val mailingListUnsubscriptionRequestEndpointUrl: String =
        "neuro/sphere/v1/adestra/contact/{contactId}/unsubscribe",
    val mailingListContactSearchEndpointUrl: String =
        "neuro/sphere/v1/adestra/contact/search",
    val uieServiceUrl: String =
        "https://uie.example",
    val anonymousUieEndpointUrl: String = "v0/current_user",
    val authenticatedUieEndpointUrl: String = "v0/login",
    val codeChallengeMethod: String = "S256",
    val redirectUrl: String = "",
    val authRedirectUrl: String = "",
    val language: Language2 = Language2.FRENCH,
) {
    // Returns a new random UUID string on each call, so every built URL carries a different nonce.
    fun generateNonce(): String {
        return UUID.randomUUID().toString()
    }

    fun buildEmailValidationUrl(): String {
        // %1$s appears twice, so b2cTenant fills both host and directory, e.g. tenant t gives
        // t.b2clogin.com/t.onmicrosoft.com/. The policy and authorize path are literals here, so
        // changing b2cAuthorizeUrl does not affect this URL.
        return String.format(
            "https://%1\$s.b2clogin.com/%1\$s.onmicrosoft.com/%2\$s/%3\$s?client_id=%4\$s&nonce=%5\$s&redirect_uri=%6\$s&scope=openid&response_type=id_token&prompt=login",
            b2cTenant,
            "B2C_1A_ExternalClient_FrontEnd_Email_Validation",
            "oauth2/v2.0/authorize",
            clientId,
            generateNonce(),
            authRedirectUrl
        )
    }

    // Same template as buildEmailValidationUrl with only the policy literal changed, so template
    // edits must be made in both.
    fun buildChangePasswordUrl(): String {
        return String.format(
            "https://%1\$s.b2clogin.com/%1\$s.onmicrosoft.com/%2\$s/%3\$s?client_id=%4\$s&nonce=%5\$s&redirect_uri=%6\$s&scope=openid&response_type=id_token&prompt=login",
            b2cTenant,
            "B2C_1A_ExternalClient_FrontEnd_ChangePassword",
            "oauth2/v2.0/authorize",
            clientId,
            generateNonce(),
            authRedirectUrl
        )
    }

    fun buildFullScopes(): String {
        // Appends one space and the API scopes ClientAssertion builds from apiScopes, b2cTenant
        // and ropcCredentialsAppId; with default scopes the result starts "offline_access openid
        // ".
        return scopes + " " + ClientAssertion.buildApiScopes(
            apiScopes,
            b2cTenant,
            ropcCredentialsAppId
        )
    }

    // Runs on every construction, copy() included, since copy calls the primary constructor.
    init {
        LanguageStore.setLanguage(language)
    }
}
