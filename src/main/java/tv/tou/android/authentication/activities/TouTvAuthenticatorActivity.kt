package tv.tou.android.authentication.activities

import android.accounts.AccountAuthenticatorActivity
import android.os.Bundle

/**
 * Where the system's "add account" for this account type leads: the app's start, whose sign-in creates
 * the system account when the user signs in.
 */
class TouTvAuthenticatorActivity : AccountAuthenticatorActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
