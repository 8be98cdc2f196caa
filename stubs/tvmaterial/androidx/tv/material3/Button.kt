// Stand-in for androidx.tv:tv-material (not served here): the TV button that prinolio/TvButtons calls.
// Drawing hands on to Compose Material 3's Button; what is TV's own is kept: the container colour
// when focused and the scale at rest, focused and pressed.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

class ButtonScale(val scale: Float, val focusedScale: Float, val pressedScale: Float)

class ButtonColors(val containerColor: Color, val contentColor: Color, val focusedContainerColor: Color)

object ButtonDefaults {
    fun scale(scale: Float, focusedScale: Float, pressedScale: Float) = ButtonScale(scale, focusedScale, pressedScale)

    fun colors(containerColor: Color, contentColor: Color, focusedContainerColor: Color) =
        ButtonColors(containerColor, contentColor, focusedContainerColor)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    scale: ButtonScale,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val factor = when {
        pressed -> scale.pressedScale
        focused -> scale.focusedScale
        else -> scale.scale
    }
    // Only the container colour follows focus here. tv-material's ButtonColors also has pressed,
    // disabled and focused content colours, which this stub lacks, so the content colour never
    // changes.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier.graphicsLayer {
            scaleX = factor
            scaleY = factor
        },
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(
            containerColor = if (focused) colors.focusedContainerColor else colors.containerColor,
            contentColor = colors.contentColor
        ),
        interactionSource = interactionSource,
        content = content
    )
}
