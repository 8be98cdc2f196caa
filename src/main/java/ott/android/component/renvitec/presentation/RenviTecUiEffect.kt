package ott.android.component.renvitec.presentation

/**
 * One-off effects of the sign-in wall's view model, handled by RenviTecDialogFragment.
 */
sealed interface RenviTecUiEffect {
    object SignInRequested : RenviTecUiEffect
    object DisableCancel : RenviTecUiEffect
    object DismissDialog : RenviTecUiEffect
    object CloseDialog : RenviTecUiEffect
}
