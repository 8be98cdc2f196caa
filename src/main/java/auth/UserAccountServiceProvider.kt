package auth

import app.account.auth.AuthenticationService

/**
 * Hands out the account service (sign-in, tokens, the account's user) built from the current
 * sign-in configuration.
 */
fun interface UserAccountServiceProvider {
    fun get(): AuthenticationService
}
