/*
 * Debug tools screen state that lets a tester sign in as fixed test accounts, sign out, overwrite
 * stored tokens and switch the short token lifespan preference. Every login and logout runs in a
 * coroutine: it sets loginInProgress, clears it when the result arrives, calls syncLoggedUser to
 * refresh loggedOut and statusMessage, and then shows a toast. Token changes are written through
 * the Android AccountManager to the account whose name matches the current user's email. onAttach
 * must run before the lifespan switch works, because it installs the callback that forwards switch
 * changes.
 */
package easteregg.b2ctools

import android.accounts.AccountManager
import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.syvetro.fx.api.login.models.TokenGrantType
import errors.LoginError
import result.ApiResult
import result.Result
import app.settings.AppSettings
import kotlinx.coroutines.launch
import app.resources.ResourceProvider
import session.LogoutReason
import auth.AuthProvider
import callbacks.BooleanCallback
import ott.android.component.shared.viewmodels.OttViewModel
import toast.ToastService
import resources2.StringIds
import app.config2.AppInfo

class EasterEggB2CToolsViewModel(
    appContext: Context,
    private val resourcesService: ResourceProvider,
    private val toastService: ToastService,
    private val preferences: AppSettings,
    private val authenticationServiceProvider: AuthProvider,
    private val configurationService: AppInfo
) : OttViewModel(appContext) {
    /**
     * Only startLoading sets this, and nothing in this class resets it to false.
     */
    val loading = ObservableBoolean()
    /**
     * Stays empty until onAttach sets it; the callback forwards each switch change to
     * onShortTokenLifespanPolicyChanged.
     */
    val shortTokenLifespanPolicy = ObservableField<BooleanCallback>()
    /**
     * True from the moment a login or logout starts until its result arrives, on both success and
     * failure branches.
     */
    val loginInProgress = ObservableBoolean(false)
    /**
     * Starts true and is then kept in step with the session by syncLoggedUser.
     */
    val loggedOut = ObservableBoolean(true)
    val statusMessage = ObservableField<String>()
    /**
     * Filled in onAttach from configurationService.isTablet, not from the saved preference.
     */
    val shortTokenLifespanToggle = ObservableBoolean(false)

    private val accountManager = AccountManager.get(appContext)
    /**
     * Fetched once at construction, so accounts added later are not seen by modifyTokens; for
     * package "a.b" the type is "a.b.account".
     */
    private val accounts =
        accountManager.getAccountsByType(appContext.packageName + ACCOUNT_TYPE_SUFFIX)

    /**
     * Read once at construction, and a null preference becomes false; later setValue calls do not
     * change this field.
     */
    val isShortTokenLifespanEnabled: Boolean = preferences.shortTokenLifespanEnabled.getValue() ?: false


    /**
     * Runs on attach and after every login and logout, so the status always reflects the session
     * rather than the last request.
     */
    private suspend fun syncLoggedUser() {
        val session = authenticationServiceProvider.getSession()
        val loggedUser = session.currentUser()
        loggedOut.set(loggedUser == null)
        val loggedUserMail = loggedUser?.email

        // Maps the hardcoded test accounts to the label shown in the status message
        val currentUserType = when (loggedUserMail) {
            "qa.user2@test.example" -> "Premium"
            "qa.user3@test.example" -> "Telus"
            "qa.user1@test.example" -> "Member"
            else -> ""
        }

        // With no user or an unlisted email, the label is formatted with an empty string.
        statusMessage.set(resourcesService.getFormattedString(StringIds.loggedUserType, currentUserType))

    }

    private fun showToast(message: String) {
        toastService.show(message)
    }

    /**
     * For HTTP errors the code is appended: a blank message with code 401 gives the generic error
     * text followed by " (401)". Other errors show their message as is.
     */
    private fun showError(error: LoginError) {
        if (error is LoginError.HttpError) {
            val message = if (error.message.isBlank()) {
                resourcesService.getString(StringIds.genericError) + " (" + error.code + ")"
            } else {
                error.message + " (" + error.code + ")"
            }

            showToast(message)
        } else {
            showToast(error.message)
        }
    }

    private fun loginWithCredentials(username: String, password: String) {
        showToast(resourcesService.getString(StringIds.loggingIn))
        // Set before the coroutine starts so the UI reflects the attempt at once.
        loginInProgress.set(true)
        launch {
            val session = authenticationServiceProvider.getSession()
            // Both branches clear the flag and resync, so loggedOut is correct whether or not the
            // login worked.
            when (val result = session.login(username, password, true)) {
                is ApiResult.Success
                -> {
                    loginInProgress.set(false)
                    syncLoggedUser()
                    showToast(resourcesService.getString(StringIds.loginSucceeded))
                }

                is ApiResult.Failure
                -> {
                    loginInProgress.set(false)
                    syncLoggedUser()
                    showError(result.error)
                }
            }
        }
    }

    private fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * True shows the logout success text and false shows the generic error text.
     */
    private fun showLoggedInStatus(loggedInStatus: Boolean) {
        if (loggedInStatus) {
            showToast(resourcesService.getString(StringIds.logoutSucceeded))
        } else {
            showToast(resourcesService.getString(StringIds.genericError))
        }
    }

    /**
     * A null or any non-ACCESS_TOKEN grant type writes the same token as both the access and the
     * refresh token. ACCESS_TOKEN writes only the access token.
     */
    private fun modifyTokens(token: String, tokenGrantType: TokenGrantType? = null) {
        launch {
            val authenticationService = authenticationServiceProvider.getSession()
            val mail = authenticationService.currentUser()?.email

            // The email match ignores case. With no current user, mail is null and no account
            // matches, so the coroutine returns without a toast.
            val account = accounts.firstOrNull { it.name.equals(mail, true) }
            account ?: return@launch
            when (tokenGrantType) {
                TokenGrantType.ACCESS_TOKEN -> {
                    accountManager.setAuthToken(
                        account,
                        TokenGrantType.ACCESS_TOKEN.value,
                        token
                    )
                    toastService.show(resourcesService.getString(StringIds.accessTokenModified))
                }

                else -> {
                    //Default case
                    accountManager.setAuthToken(
                        account,
                        TokenGrantType.ACCESS_TOKEN.value,
                        token
                    )
                    accountManager.setAuthToken(
                        account,
                        TokenGrantType.REFRESH_TOKEN.value,
                        token
                    )
                    toastService.show(resourcesService.getString(StringIds.tokensModified))
                }
            }
        }


    }

    fun setFakeTokens() {
        // A null grant type takes the branch that replaces both tokens.
        modifyTokens("fakeToken", tokenGrantType = null)
    }

    /**
     * Logs out for reconnection first; the preference is saved and the toast shown only on
     * Result.Success, so any other result leaves the setting unchanged.
     */
    fun onShortTokenLifespanPolicyChanged(isChecked: Boolean) {
        launch {
            val replaceAccount = authenticationServiceProvider
                .getSession()
                .logout(LogoutReason.LOGGED_OUT_RECONNECTION_PROCESS)
            if (replaceAccount is Result.Success) {
                replaceAccount.data
                preferences.shortTokenLifespanEnabled.setValue(isChecked)
                toastService.show(
                    message = resourcesService.getString(StringIds.shortTokenLifespanChanged),
                    duration = Toast.LENGTH_LONG
                )
            }
        }
    }

    internal fun loginAsMember() {
        loginWithCredentials("qa.user1@test.example", "PLACEHOLDER_PASSWORD")
    }

    internal fun loginAsTelus() {
        loginWithCredentials("qa.user3@test.example", "PLACEHOLDER_PASSWORD")
    }

    override fun onAttach() {
        super.onAttach()
        shortTokenLifespanPolicy.set(object : BooleanCallback {
            override fun onChanged(value: Boolean) {
                onShortTokenLifespanPolicyChanged(value)
            }
        })
        // Enables the switch only on tablets.
        shortTokenLifespanToggle.set(configurationService.isTablet)
        launch {
            syncLoggedUser()
        }
    }

    override fun onDestroy() {
        // Pending toasts are cancelled before the base teardown runs.
        toastService.cancel()
        super.onDestroy()
    }

    internal fun loginAsPremium() {
        loginWithCredentials("qa.user2@test.example", "PLACEHOLDER_PASSWORD")
    }

    internal fun logout() {
        loginInProgress.set(true)
        launch {
            val session = authenticationServiceProvider.getSession()
            // On Success the Boolean in data picks the toast text; on ErrorReport the error's
            // toString is shown.
            when (val result = session
                .logout(LogoutReason.USER_LOGOUT)) {
                is Result.Success
                -> {
                    loginInProgress.set(false)
                    syncLoggedUser()
                    showLoggedInStatus(result.data)
                }

                is Result.ErrorReport
                -> {
                    loginInProgress.set(false)
                    syncLoggedUser()
                    showMessage(result.error.toString())
                }
            }
        }
    }

    fun startLoading() {
        loading.set(true)
    }

    companion object {

        private const val ACCOUNT_TYPE_SUFFIX = ".account"
    }

    internal fun setFakeAccessToken() {
        // Only the access token is replaced; the refresh token keeps its stored value.
        modifyTokens("fakeToken", tokenGrantType = TokenGrantType.ACCESS_TOKEN)
    }
}
