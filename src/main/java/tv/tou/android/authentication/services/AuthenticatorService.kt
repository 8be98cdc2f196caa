/*
 * Hosts the account authenticator as a service. createAuthenticator builds an AccountAuthenticator
 * tied to TouTvAuthenticatorActivity and to accountManagerService, so that field must be assigned
 * before the call. The service is also a CoroutineScope on the main dispatcher, and its Job is
 * cancelled in onDestroy.
 */
package tv.tou.android.authentication.services

import app.account.auth.AccountManager2
import android.accounts.AbstractAccountAuthenticator
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import tv.tou.android.authentication.activities.TouTvAuthenticatorActivity

class AuthenticatorService : BaseAuthenticatorService(), CoroutineScope {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var accountManagerService: AccountManager2

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun createAuthenticator(context: Context): AbstractAccountAuthenticator {
        return AccountAuthenticator(this, TouTvAuthenticatorActivity::class.java, accountManagerService)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
