package app.background

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.lineup.BackgroundType

/** Puts a lineup's [BackgroundType] (a colour, a linear or a radial gradient) behind a view: `BackgroundBinder(type).target(view).apply()`. */
class BackgroundBinder(private val background: BackgroundType) {
    private var view: View? = null

    fun target(view: View): BackgroundBinder {
        this.view = view
        return this
    }

    fun apply() {
        view?.background = drawable()
    }

    private fun drawable(): Drawable = when (background) {
        is BackgroundType.Solid -> ColorDrawable(background.color)
        is BackgroundType.Linear -> GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, background.colors.toIntArray())
        is BackgroundType.Radial -> GradientDrawable(GradientDrawable.Orientation.TL_BR, background.colors.toIntArray()).apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            // The centre is a fraction of the bounds; the radius is in pixels.
            setGradientCenter(background.gradientCenterX, background.gradientCenterY)
            gradientRadius = background.gradientRadius
        }
    }
}
