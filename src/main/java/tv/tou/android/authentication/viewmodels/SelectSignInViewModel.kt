/*
 * Drives a sign-in screen by exposing progress, loading and error flags and a navigation
 * destination as state flows, and recording a finished login in loginSucceeded. Social logins
 * enter through socialSignInSuccess, which trades the token for a session, fetches the user and
 * stores the login type. Credential results enter through startPlayer and stopPlayer, which first
 * reset the flags with resetLoadingState and then force a user fetch. Every failure path ends in
 * presentAlert, which shows a banner with a help link, turns errorVisible on and turns loading
 * off.
 */
package tv.tou.android.authentication.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import errors.LoginError
import resources.ids.TimeStringIds
import resources.ids.ViewModelComponentBase
import app.auth2.NavTarget
import result.ApiResult
import app.settings.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ott.authentication.AuthType
import auth.UserAccountServiceProvider
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import ott.android.component.shared.viewmodels.BannerViewModel
import ott.android.component.shared.viewmodels.OttBaseViewModel
import theme.ColorIds
import theme.ColorIds2
import app.databinding3.StringResources

class SelectSignInViewModel(
    auxiliaryAlertViewModel: BannerViewModel,
    private val preferences: AppSettings,
    private val userAccountServiceProvider: UserAccountServiceProvider
) : OttBaseViewModel() {

    /**
     * The banner model passed in is exposed as is, so the view renders the alerts that
     * presentAlert raises here.
     */
    val alertViewModel = auxiliaryAlertViewModel

    /**
     * Only onSignInStarted sets this, and nothing in this class sets it back to false.
     */
    private val signInInProgress = MutableStateFlow(false)
    val signInInProgressState = signInInProgress.asStateFlow()

    /**
     * Stays null until a forced user fetch succeeds: startPlayer then sets Back and stopPlayer
     * sets Close.
     */
    private val destination = MutableStateFlow<NavTarget?>(null)
    val destinationState = destination.asStateFlow()

    /**
     * Uses postValue, so it can be set from a background thread. This class never sets it back to
     * false.
     */
    val loginSucceeded = MutableLiveData(false)
    val loading = MutableStateFlow(false)
    val errorVisible = MutableStateFlow(false)

    fun markLoginSucceeded() {
        loginSucceeded.postValue(true)
    }

    /**
     * The retryable flag only picks the banner title: true shows the login-error title and false
     * shows the login-error message string. The call-to-action opens HELP_URL.
     */
    private fun presentAlert(retryable: Boolean) {
        alertViewModel.showBanner(
            icon = ColorIds2.ALERT_ICON,
            title = if (retryable) {
                resourceService.getString(StringResources.LOGIN_ERROR_TITLE)
            } else {
                resourceService.getString(StringResources.LOGIN_ERROR_MESSAGE)
            },
            cta = resourceService.getString(StringResources.CTA_LABEL),
            ctaIcon = ViewModelComponentBase.CTA_ICON,
            barColor = ColorIds.ALERT_COLOR,
            titleColor = ColorIds.ALERT_COLOR,
        ) {
            uriNavigationUseCase.navigateToWebPage(HELP_URL)
        }

        errorVisible.value = true
        loading.value = false
    }

    private fun getUserAccountService() = userAccountServiceProvider.get()

    fun socialSignInSuccess(token: String, provider: SocialProvider) {
        viewModelScope.launch {
            // A successful JWT login is not enough by itself; the attempt counts only after the
            // session's user fetch also succeeds.
            when (val loginResult = getUserAccountService().loginWithJwt(token, false)) {
                is ApiResult.Success -> {
                    // A failed account fetch after a successful login is reported on its own
                    when (authProvider.getSession().fetchUser()) {
                        is ApiResult.Success -> {
                            // The login type is stored as an enum ordinal, for example
                            // AuthType.FACEBOOK.ordinal after a Facebook login. Reordering
                            // AuthType therefore changes what values that are already saved mean.
                            val authType = when (provider) {
                                SocialProvider.GOOGLE -> AuthType.GOOGLE.ordinal
                                SocialProvider.FACEBOOK -> AuthType.FACEBOOK.ordinal
                                SocialProvider.APPLE -> AuthType.APPLE.ordinal
                            }
                            preferences.loginType.setValue(authType)
                            markLoginSucceeded()
                            authProvider.getSession().onLoginSuccess()
                            // The success announcement is spoken only when voice accessibility is
                            // on.
                            if (a11yService.isVoiceAccessibilityEnabled()) {
                                a11yService.announce(
                                    resourceService.getString(TimeStringIds.LOGIN_SUCCESS_ANNOUNCEMENT)
                                )
                            }
                            loading.value = false
                        }
                        is ApiResult.Failure -> presentAlert(true)
                    }
                }
                is ApiResult.Failure -> {
                    // A redirect error only adds a debug log line. The user still sees the same
                    // retryable banner as for any other failure.
                    if (loginResult.error is LoginError.RedirectError) {
                        Log.d(
                            "Social Sign In:",
                            "Social Sign In failed due to invalid Redirect URI (no email bug)"
                        )
                    }
                    presentAlert(true)
                }
            }
        }
    }

    fun onSignInStarted() {
        signInInProgress.value = true
    }

    fun onSignInFailed() {
        presentAlert(true)
    }

    override fun startPlayer() {
        super.startPlayer()
        resetLoadingState()

        viewModelScope.launch {
            // forceFetch makes the session reload the user. On success the login is recorded as a
            // credentials login, tracked, and the screen navigates Back.
            when (authProvider.getSession().fetchUser(forceFetch = true)) {
                is ApiResult.Success -> {
                    preferences.loginType.setValue(AuthType.CREDENTIALS.ordinal)
                    pageTracking.trackSignIn()
                    destination.value = NavTarget.Back
                    markLoginSucceeded()
                }
                is ApiResult.Failure -> presentAlert(false)
            }
        }
    }

    override fun stopPlayer() {
        super.stopPlayer()

        resetLoadingState()

        viewModelScope.launch {
            when (authProvider.getSession().fetchUser(forceFetch = true)) {
                is ApiResult.Success -> {
                    preferences.loginType.setValue(AuthType.CREDENTIALS.ordinal)
                    pageTracking.trackSignIn()
                    // This is the same flow as startPlayer, except that success navigates with
                    // Close instead of Back.
                    destination.value = NavTarget.Close
                    markLoginSucceeded()
                }
                is ApiResult.Failure -> presentAlert(false)
            }
        }
    }

    /**
     * Clears any shown error and marks loading before a new attempt. It always returns true.
     */
    fun resetLoadingState(): Boolean {
        errorVisible.value = false
        loading.value = true
        return true
    }

    fun onRetryClicked() {
        // Retry hands off to the inherited resumePlayer.
        resumePlayer()
    }

    fun onCancel() {
        // The player is paused before the cancel is tracked.
        pausePlayer()
        pageTracking.trackCancel()
    }

    companion object {
        private const val HELP_URL = "https://help.example/hc/en-ca/categories/360003480413"
    }
}
