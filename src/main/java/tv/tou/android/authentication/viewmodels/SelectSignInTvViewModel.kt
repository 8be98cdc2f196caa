/*
 * Holds the TV sign-in method screen's state as flows for the UI to observe, and moves the user on
 * through NavigationActions. A social login goes through socialSignInLoading(), then
 * socialSignInSuccess with the provider token. socialSignInSuccess signs in with the token, stores
 * the provider, notifies the session, announces success when voice accessibility is on, then
 * fetches the user. It ends in either socialSignInSucceeded or socialSignInError, and every
 * outcome path clears the loading flag. The logged-in and login-requested flows change only when
 * refreshUserLoggedIn and setLoginRequested are called.
 */
package tv.tou.android.authentication.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.accessibility.A11yService
import app.navigation.NavigationActions
import auth.AuthProvider
import result.ApiResult as AuthResult
import app.tracking.PageTracking as PageTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import app.settings.AppSettings as AppPreferences
import ott.authentication.AuthType as SocialProviderId
import resources.Strings
import auth.UserAccountServiceProvider
import tv.tou.android.shared.viewmodels.ScopedViewModel
import login.UserLoggedState as IsUserLoggedInUseCase
import app.account.auth.AuthenticationService as UserAccountService

/**
 * Sign-in method selection for Android TV, including social sign-in.
 */
class SelectSignInTvViewModel(
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val preferences: AppPreferences,
    private val userAccountServiceProvider: UserAccountServiceProvider,
    pageTracking: PageTracker,
    private val navigation: NavigationActions,
    private val messages: A11yService,
    private val context: Context,
    private val authenticationServiceProvider: AuthProvider
) : ScopedViewModel(pageTracking) {

    private val _socialSignInSucceeded = MutableStateFlow<Boolean>(false)
    val socialSignInSucceeded: StateFlow<Boolean> = _socialSignInSucceeded.asStateFlow()

    /**
     * Public and mutable, unlike the read-only pairs around it, so outside code can also set it;
     * socialSignInSuccess resets it to false on every outcome.
     */
    val socialSignInLoading = MutableStateFlow<Boolean>(false)

    /**
     * Also publicly mutable; set true when the JWT login or the follow-up user fetch fails, and
     * nothing in this class sets it back to false.
     */
    val socialSignInError = MutableStateFlow<Boolean>(false)

    private val _loginRequested = MutableStateFlow<Boolean>(false)
    val loginRequested: StateFlow<Boolean> = _loginRequested.asStateFlow()

    private val _isUserLoggedIn = MutableStateFlow<Boolean>(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn.asStateFlow()

    /**
     * Resolved from the provider on every access rather than cached, so each sign-in uses whatever
     * service the provider returns at that moment.
     */
    private val userAccountService: UserAccountService
        get() = userAccountServiceProvider.get()

    /**
     * Checks and updates user logged in state.
     */
    fun refreshUserLoggedIn() {
        _isUserLoggedIn.value = isUserLoggedInUseCase.isLoggedIn()
    }

    /**
     * Sets login requested state.
     */
    fun setLoginRequested(value: Boolean) {
        _loginRequested.value = value
    }

    /**
     * Marks social sign-in as loading; always returns true.
     */
    fun socialSignInLoading(): Boolean {
        socialSignInLoading.value = true
        return true
    }

    /**
     * Leaves the screen first, then records the sign-in; pageTracker is nullable, so tracking is
     * skipped when no tracker is present.
     */
    fun navigateAfterSignIn() {
        navigation.navigateBack()
        pageTracker?.trackSignIn()
    }

    fun openSignInNavigation() {
        navigation.navigateToLogin()
    }

    /**
     * Called when a social authentication token is successfully obtained.
     * Makes the API call to sign in with the social provider.
     */
    fun socialSignInSuccess(token: String, provider: SocialProvider) {
        // Runs on viewModelScope, so the work is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
            // Any result other than AuthResult.Success falls to the else branch, which sets the
            // error flag without touching preferences or the session.
            val result = userAccountService.loginWithJwt(token, true)
            when (result) {
                is AuthResult.Success -> {
                    val socialPrefs = preferences.loginType
                    // Stores the ordinal of the matching auth type; for example, GOOGLE stores
                    // SocialProviderId.GOOGLE.ordinal, so reordering that enum changes the saved
                    // numbers. The when has no else, so a new SocialProvider value stops
                    // compilation until it is mapped here.
                    val providerNumericId = when (provider) {
                        SocialProvider.GOOGLE -> SocialProviderId.GOOGLE.ordinal
                        SocialProvider.FACEBOOK -> SocialProviderId.FACEBOOK.ordinal
                        SocialProvider.APPLE -> SocialProviderId.APPLE.ordinal
                    }
                    socialPrefs.setValue(providerNumericId)
                    
                    // The session is told about the login, and success is announced, before the
                    // user fetch, so the announcement is spoken even when the fetch then fails.
                    authenticationServiceProvider.getSession().onLoginSuccess()
                    if (messages.isVoiceAccessibilityEnabled()) messages.announce(context.getString(Strings.signInSuccess))
                    val fetchUserResult = authenticationServiceProvider.getSession().fetchUser()
                    
                    // Only a successful fetch marks success; a failed fetch after a successful
                    // login still raises the error flag.
                    if (fetchUserResult is AuthResult.Success) {
                        socialSignInLoading.value = false
                        _socialSignInSucceeded.value = true
                    } else {
                        socialSignInError.value = true
                        socialSignInLoading.value = false
                    }
                }
                else -> {
                    socialSignInError.value = true
                    socialSignInLoading.value = false
                }
            }
        }
    }
}
