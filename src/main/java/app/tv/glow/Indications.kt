/*
 * Gives composables a glow indication that defaults to the theme's inverse-surface color, a
 * rectangle shape and no blur or offset.
 */
package app.tv.glow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberGlowIndication(
    color: Color = MaterialTheme.colorScheme.inverseSurface,
    shape: Shape = RectangleShape,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
): GlowIndication {
    // A new indication is created only when one of these five values changes. Otherwise the same
    // instance is reused across recompositions.
    return remember(color, shape, offsetX, offsetY, blurRadius) {
        GlowIndication(
            color = color,
            shape = shape,
            blurRadius = blurRadius,
            offsetY = offsetY,
            offsetX = offsetX
        )
    }
}
