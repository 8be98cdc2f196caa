/*
 * Supplies a Compose Indication whose instance is a GlowShadowModifier. It is built from the
 * colour, shape, blur radius and x and y offsets given at construction, plus the current density.
 * The interaction source is never read, so press or focus does not change the glow through this
 * class.
 */
package app.tv.glow

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The indication that rememberGlowIndication builds: draws a [GlowShadowModifier] glow of [color]
 * in [shape] behind the content it is set on.
 */
class GlowIndication(
    private val color: Color,
    private val shape: Shape,
    private val blurRadius: Dp,
    private val offsetY: Dp,
    private val offsetX: Dp
) : Indication {
    /**
     * Compose marks rememberUpdatedInstance deprecated at error level, so overriding it needs this
     * suppression.
     */
    @Suppress("DEPRECATION_ERROR")
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val density = LocalDensity.current
        // Keying on density and every parameter rebuilds the modifier only when one of them
        // changes. The density is passed along with the Dp values.
        return remember(density, color, shape, offsetX, offsetY, blurRadius) { GlowShadowModifier(color, shape, density, offsetX, offsetY, blurRadius) }
    }
}
