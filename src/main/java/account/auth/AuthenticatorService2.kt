/*
 * Hands bound clients the binder of an account authenticator built by the subclass;
 * createAuthenticator is called on every bind.
 */
package account.auth

import android.accounts.AbstractAccountAuthenticator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

abstract class AuthenticatorService2: Service() {
    override fun onBind(intent: Intent?): IBinder {
        return createAuthenticator(this).iBinder
    }

    abstract fun createAuthenticator(context: Context): AbstractAccountAuthenticator
}
