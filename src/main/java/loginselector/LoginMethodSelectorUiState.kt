package loginselector

import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import tv.tou.android.domain.appconfiguration.models.featureflag.SocialLoginFeatureFlag

/** Which Facebook button the sign-in method selector shows (LoginMethodSelectorViewModel.updateSocialLoginButtons). */
enum class SocialLoginButtonType {
    FACEBOOK_SIGN_IN,
    PREVIOUSLY_SIGNED_IN_WITH_FACEBOOK,
    HIDDEN
}

/** The sign-in method selector's screen state. */
data class LoginMethodSelectorUiState(
    val isLoading: Boolean,
    val socialSignInError: String?,
    val isCreateAccount: Boolean,
    val socialLoginFeatureFlag: SocialLoginFeatureFlag?,
    val socialLoginButtonType: SocialLoginButtonType,
    /** The chosen provider, null for e-mail; Continue signs in with it. */
    val selectedLoginMethod: SocialProvider? = null,
    val showCreatePasswordDialog: Boolean = false,
)

/** Nothing loading, no error, the sign-in form with the Facebook button until the feature flag says otherwise. */
fun initialLoginMethodSelectorUiState() = LoginMethodSelectorUiState(
    isLoading = false,
    socialSignInError = null,
    isCreateAccount = false,
    socialLoginFeatureFlag = null,
    socialLoginButtonType = SocialLoginButtonType.FACEBOOK_SIGN_IN,
)
