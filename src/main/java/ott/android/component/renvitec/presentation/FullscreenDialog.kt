package ott.android.component.renvitec.presentation

/**
 * A tap on one of the sign-in wall's actions (RenviTecActions): the view model turns each into a
 * [RenviTecUiEffect].
 */
enum class FullscreenDialog {
    Primary,
    Secondary,
    Tertiary,
}
