package tv.tou.android.authentication.services

import account.auth.AuthenticatorService2
import app.injection.App
import app.injection.AppComponent

/**
 * Hilt-style base of AuthenticatorService (@AndroidEntryPoint): onCreate, which runs before the system binds the service,
 * injects it through the application's component.
 */
abstract class BaseAuthenticatorService : AuthenticatorService2() {
    override fun onCreate() {
        super.onCreate()
        ((application as App).generatedComponent() as AppComponent).injectAuthenticatorService(this as AuthenticatorService)
    }
}
