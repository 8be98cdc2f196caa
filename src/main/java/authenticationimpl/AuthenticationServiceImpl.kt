package authenticationimpl

import app.account.auth.AuthenticationService
import auth.UserAccountServiceProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the graph's account service (LoggingModule.provideLogstashService). It is built on
 * the first get(), not with this provider: building it reads the sign-in configuration.
 */
class AuthenticationServiceImpl @Inject constructor(
    private val authenticationService: Provider<AuthenticationService>,
) : UserAccountServiceProvider {

    override fun get(): AuthenticationService = authenticationService.get()
}
