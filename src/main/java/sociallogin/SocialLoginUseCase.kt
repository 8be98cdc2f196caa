package sociallogin

import app.databinding3.StringResources
import app.navigation.NavigationActions
import app.resources.ResourceProvider
import auth.AuthProvider
import auth.UserAccountServiceProvider
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import configuration.MailingListHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.ApiResult
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration

/**
 * The sign-in method selector's social steps: the provider's token is exchanged for the account's session (the session then tells
 * its OAuth listeners how it ended), a former Facebook viewer creates a password on the configuration's password page, and the
 * error text the selector shows.
 */
class SocialLoginUseCase(
    private val userAccountServiceProvider: UserAccountServiceProvider,
    private val authProvider: AuthProvider,
    private val settings: MailingListHolder<ApiConfiguration>,
    private val navigationActions: NavigationActions,
    private val resourcesService: ResourceProvider,
    private val scope: CoroutineScope,
) {

    fun signIn(token: String, provider: SocialProvider) {
        scope.launch {
            when (userAccountServiceProvider.get().loginWithJwt(token, false)) {
                is ApiResult.Success -> authProvider.getSession().onLoginSuccess()
                is ApiResult.Failure -> authProvider.getSession().onLoginFailure()
            }
        }
    }

    suspend fun createPasswordForFacebookTransfer() {
        settings.load().passwordUrl?.let(navigationActions::navigateToWebPage)
    }

    /** A failed social sign-in can be tried again (the title); another failure shows the message. */
    fun getSignInError(isSocialSignInError: Boolean): String = resourcesService.getString(
        if (isSocialSignInError) StringResources.LOGIN_ERROR_TITLE else StringResources.LOGIN_ERROR_MESSAGE
    )
}
