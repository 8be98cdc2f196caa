/*
 * Pairs a drawable resource with a tint color that defaults to white.
 */
package app.pageheader

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class IconUiState(
    @DrawableRes val resource: Int,
    @ColorInt val tint: Int = Color.WHITE,
)
