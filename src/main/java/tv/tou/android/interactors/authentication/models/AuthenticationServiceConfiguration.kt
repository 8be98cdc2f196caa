/*
 * Holds the settings for the authentication service: mobile scopes, app client ID and login retry
 * count.
 */
package tv.tou.android.interactors.authentication.models

data class AuthenticationServiceConfiguration(
    val mobileScopes: String,

    val appClientID: String,

    val loginRetryCount: Long
)
