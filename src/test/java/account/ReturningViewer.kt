package account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.core.os.bundleOf
import org.robolectric.Shadows.shadowOf

/**
 * What an earlier sign-in left: the system account with its access token and user data, and the last signed-in name; the
 * program's start restores the session from them. The token expires in a day: a start refreshes one that expires within two
 * hours (MainViewModel).
 */
internal object ReturningViewer {
    fun store(app: Context) {
        val account = Account("viewer@example.com", app.packageName + ".account")
        val accounts = AccountManager.get(app)
        shadowOf(accounts).addAuthenticator(account.type) // the manifest's authenticator service, which Robolectric doesn't read
        accounts.addAccountExplicitly(account, null, bundleOf("rc_id" to "rc-0001", "email" to "viewer@example.com",
            "is_email_verified" to "false", "expiration_date" to (System.currentTimeMillis() + 86_400_000).toString()))
        accounts.setAuthToken(account, "access_token", "access-1")
        app.getSharedPreferences("TouTvAccountPref", Context.MODE_PRIVATE).edit().putString("lastLoggedUsername", account.name).commit()
    }
}
