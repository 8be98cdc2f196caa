package ott.android.component.renvitec.presentation

/**
 * One-off effects of the sign-in wall's view model, handled by SignInWallDialogFragment.
 */
sealed interface SignInWallUiEffect {
    object SignInRequested : SignInWallUiEffect
    object DisableCancel : SignInWallUiEffect
    object DismissDialog : SignInWallUiEffect
    object CloseDialog : SignInWallUiEffect
}
