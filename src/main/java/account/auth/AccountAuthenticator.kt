/*
 * Lets the Android account manager add accounts and get tokens for the app. Adding an account
 * returns a bundle whose intent opens the login activity given by the subclass. A token request
 * returns the cached access token when there is one. With no cached token it returns that same
 * login intent.
 */
package account.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.syvetro.fx.api.login.models.TokenGrantType

abstract class AccountAuthenticator(private val context: Context,
                                    private val authenticatorActivity: Class<out Activity>) : AbstractAccountAuthenticator(context) {


    /**
     * Packs the account type, token type, new-account flag and caller response into an intent for
     * authenticatorActivity. The account manager launches whatever intent sits under KEY_INTENT,
     * and the activity has to read the extras back under these same keys.
     */
    private fun createAuthenticatorBundle(accountType: String?, authTokenType: String?, isAddingNewAccount: Boolean?, response: AccountAuthenticatorResponse?): Bundle {
        val intent = Intent(context, authenticatorActivity)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra("auth_type", authTokenType)
        intent.putExtra("is_adding_new_account", isAddingNewAccount)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, intent)
        }
    }

    /**
     * Always sends the caller to the login screen with isAddingNewAccount true; requiredFeatures
     * and options are not used.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle?): Bundle = createAuthenticatorBundle(accountType, authTokenType, true, response)

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle {
        return Bundle()
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle()
    }

    /**
     * A null account gives Bundle.EMPTY. The cached token is looked up under the access-token
     * grant type's value rather than authTokenType. A found token is returned with the account's
     * name and type. Otherwise the login intent comes back with isAddingNewAccount false and the
     * account name under "username".
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        return account?.let { account ->
            val accountManager = AccountManager.get(context)

            val authToken = accountManager.peekAuthToken(account, TokenGrantType.ACCESS_TOKEN.value)

            // TextUtils.isEmpty treats null and "" alike, so a missing or blank cached token both
            // lead to the login intent.
            if (!TextUtils.isEmpty(authToken))
                Bundle().apply {
                    putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    putString(AccountManager.KEY_AUTHTOKEN, authToken)
                }
            else
                createAuthenticatorBundle(account.type, authTokenType, false, response).apply {
                    (get(AccountManager.KEY_INTENT) as? Intent)?.putExtra("username", account.name)
                }
        } ?: Bundle.EMPTY
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        return ""
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?): Bundle {
        return Bundle()
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle {
        return Bundle()
    }

}
