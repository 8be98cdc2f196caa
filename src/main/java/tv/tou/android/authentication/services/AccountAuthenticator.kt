/*
 * Implements the Android account authenticator for the platform AccountManager. For addAccount,
 * and for getAuthToken when no token is stored, it returns a Bundle holding an Intent for the
 * given authenticator activity. That Intent carries the account type, the token type, a
 * new-account flag and the caller's response. getAuthToken first asks AccountManager2 for a stored
 * token and, if there is one, returns it at once with the account name and type. Editing
 * properties, confirming or updating credentials and feature checks all return empty Bundles.
 */
package tv.tou.android.authentication.services

import app.account.auth.AccountManager2
import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import account.auth.AccountAuthenticator as RCAccountAuthenticator
import com.syvetro.fx.api.login.models.TokenGrantType
import com.syvetro.fx.core.models.DefaultLogServiceTag

class AccountAuthenticator(private val context: Context,
                           private val authenticatorActivity: Class<out AccountAuthenticatorActivity>,
                           private val accountManagerService: AccountManager2) : AbstractAccountAuthenticator(context) {

    companion object {
        private val TAG = DefaultLogServiceTag.create("Authentication", RCAccountAuthenticator::class.java.simpleName)
    }

    /**
     * Every argument goes into the Intent as given, nulls included. The Intent is returned under
     * KEY_INTENT, the key AccountManager reads as an activity to launch instead of a ready result.
     */
    private fun createAuthenticatorBundle(accountType: String?, authTokenType: String?, isNewAccount: Boolean?, response: AccountAuthenticatorResponse?): Bundle {
        val  intent = Intent(context, authenticatorActivity)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra("auth_type", authTokenType)
        intent.putExtra("is_adding_new_account", isNewAccount)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle()
    }

    /**
     * requiredFeatures and options are ignored. The Intent is always marked as adding a new
     * account.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? {
        return createAuthenticatorBundle(accountType, authTokenType, true, response)
    }

    // Ignore attempts to confirm credentials
    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
        return Bundle()
    }

    /**
     * The label is empty for every token type.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String {
        return ""
    }

    // Ignore attempts to update credentials
    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
        return Bundle()
    }

    /**
     * Empty Bundle: no KEY_BOOLEAN_RESULT is set for any requested feature.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle {
        return Bundle()
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
        // With no account there is nothing to look up. Bundle.EMPTY is the platform's shared
        // immutable empty Bundle.
        if (account == null) {
            return Bundle.EMPTY
        }
        // The type is the key the account manager keeps the token under (TokenGrantType.value); a
        // null or unknown type throws NoSuchElementException.
        val token = accountManagerService.getTokenFromAccount(TokenGrantType.values().first { it.value == authTokenType }, account)
        // TextUtils.isEmpty is true for both null and "", so either one falls through to the
        // credential prompt below.
        if (!TextUtils.isEmpty(token)) {
            return Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, token)
            }
        }

        // No stored token: prompt for credentials with the account name prefilled
        return createAuthenticatorBundle(account.type, authTokenType, false, response).apply {
            (get(AccountManager.KEY_INTENT) as? Intent)?.let { intent ->
                intent.putExtra("username", account.name)
            }
        }

    }
}
