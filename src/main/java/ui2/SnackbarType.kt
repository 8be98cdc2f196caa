/*
 * Two fixed snackbar kinds, each carrying the drawable resource id passed as its icon.
 */
package ui2

import androidx.annotation.DrawableRes
import theme.ColorIds2

sealed class SnackbarType(@DrawableRes val drawableResId: Int) {

    object Info : SnackbarType(ColorIds2.INFO_ICON)
    object Warning : SnackbarType(ColorIds2.WARNING_ICON)
}
