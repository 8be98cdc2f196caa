package models

import com.syvetro.gemsocialloginlibrary.data.SocialProvider

/** What the sign-in method selector's screen does when its options are chosen. */
data class LoginMethodSelectorUiActions(
    val onContinueClicked: () -> Unit,
    val onLoginWithAppleSelected: (SocialProvider) -> Unit,
    val onLoginWithFreeSelected: () -> Unit,
    val onLoginWithGoogleSelected: () -> Unit,
    val onLoginWithEmailSelected: () -> Unit,
    val onClose: () -> Unit,
)
