package app.account.di

import auth.UserAccountServiceProvider

/**
 * What fragments read from the application's graph for the user's account.
 */
interface UserAccountEntryPoint {
    fun userAccountServiceProvider(): UserAccountServiceProvider
}
