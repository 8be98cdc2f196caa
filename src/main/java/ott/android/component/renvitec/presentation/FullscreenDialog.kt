package ott.android.component.renvitec.presentation

/**
 * A tap on one of the sign-in wall's actions (SignInWallActions): the view model turns each into a
 * [SignInWallUiEffect].
 */
enum class FullscreenDialog {
    Primary,
    Secondary,
    Tertiary,
}
