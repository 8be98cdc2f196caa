/*
 * Draws a glow behind a component: it paints the component's outline with a transparent paint that
 * carries a shadow layer, then draws the content on top. All sizes are turned into pixels once, at
 * construction, using the given density.
 */
package app.tv.glow

import androidx.compose.foundation.IndicationInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Suppress("DEPRECATION_ERROR")
internal class GlowShadowModifier(
    shadowColorValue: Color,
    private val shape: Shape,
    private val density: Density,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val blurRadius: Dp
) : IndicationInstance {
    private val shadowColor = shadowColorValue.toArgb()
    /**
     * The fill is made fully transparent, so only the blurred shadow in the original color shows.
     */
    private val color = shadowColorValue.copy(alpha = 0f).toArgb()
    private val paint = Paint()

    /**
     * The shadow layer is set on the framework paint that backs the Compose paint, so every draw
     * through the Compose paint gets the shadow.
     */
    private val nativePaint: android.graphics.Paint = paint.asFrameworkPaint().apply {
        color = this@GlowShadowModifier.color
        with(density) {
            setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
        }
    }

    override fun ContentDrawScope.drawIndication() {
        val c = drawContext.canvas
        when (val outline = shape.createOutline(size, layoutDirection, this@GlowShadowModifier.density)) {
            is Outline.Generic -> c.drawPath(outline.path, paint)
            is Outline.Rounded -> {
                // Only the top-left corner radius is read, and it is applied to all four corners.
                val radius = outline.roundRect.topLeftCornerRadius
                c.drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radius.x,
                    radius.y,
                    paint
                )
            }
            is Outline.Rectangle -> c.drawRect(outline.rect, paint)
        }
        // The content is drawn after the shadow, so the glow sits beneath it.
        drawContent()
    }
}
