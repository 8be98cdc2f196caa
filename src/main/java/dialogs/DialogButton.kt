package dialogs

import androidx.annotation.DrawableRes

/**
 * A button of a dialog shown through AppDialogs: its label, an optional icon and what a tap does
 * (nothing when action is null).
 */
data class DialogButton(
    val label: String,
    @DrawableRes val iconResId: Int? = null,
    val action: (() -> Unit)? = null,
)
