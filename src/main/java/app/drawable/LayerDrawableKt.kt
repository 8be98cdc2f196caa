/*
 * Wraps a drawable in a one-layer LayerDrawable and resizes that layer by a factor.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

fun Drawable.scaleToLayerDrawable(scale: Float): LayerDrawable =
    LayerDrawable(arrayOf(this)).apply {
        // Sizes are truncated, so a scale of 0.5 on a 25px-wide icon gives 12.
        setLayerSize(0, (scale * intrinsicWidth).toInt(), (scale * intrinsicHeight).toInt())
    }
