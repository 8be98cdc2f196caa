/*
 * Provides two TV buttons that differ only in their resting background and text style: the primary
 * one uses the theme container color and the secondary one is transparent. Each button keeps its
 * focus in remembered state that is fed by onFocusChanged. A change to that state recomposes the
 * button so that a pill-shaped glow shadow is added or removed, and the new focus flag is passed
 * to playSoundIf. A click calls playClickSound before the caller's onClick. Both buttons share the
 * scale settings, the white text helper and the shadow extension.
 */
package prinolio

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import playback.view.playClickSound
import playback.view.playSoundIf
import app.theme.OttTheme

// Buttons keep their size when focused and shrink slightly while pressed.
private val tvButtonScale = ButtonDefaults.scale(
    scale = 1f,
    focusedScale = 1f,
    pressedScale = 0.9f
)

@Composable
fun PrimaryButtonTv(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
){
    // The hosting View is read once per composition so that the focus and click lambdas can reach
    // the sound helpers.
    val view = LocalView.current

    val colors = OttTheme.colors
    val backgroundColor = colors.primaryButtonContainerColor
    val accentColor = colors.brandLighter
    val glowColor = colors.tvButtonShadowColor
    // Starts false and is changed only by the focus callback. Writing it triggers recomposition,
    // which rebuilds focusedModifier with or without the shadow.
    var isFocused by remember { mutableStateOf(false) }

    // The glow is chained after the focus listener on the caller's modifier.
    val focusedModifier = modifier
        .onFocusChanged {
            isFocused = it.isFocused
            // Runs on both gaining and losing focus, each time with the new flag.
            view.playSoundIf(it.isFocused)
        }
        .then(
            if (isFocused) {
                Modifier.withShadow(color = glowColor, elevation = 5.dp)
            } else {
                Modifier
            }
        )

    // When focused, the container switches to accentColor. The content color is white in every
    // state set here.
    Button(
        onClick = {
            view.playClickSound()
            onClick()
        },
        modifier = focusedModifier,
        scale = tvButtonScale,
        colors = ButtonDefaults.colors(
            containerColor = backgroundColor,
            contentColor = OttTheme.colors.white,
            focusedContainerColor = accentColor
        )
    ) {
        TvButtonText(text = text, style = OttTheme.typography.primaryButton)
    }
}



@Composable
fun SecondaryNoBackgroundButtonTv(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
){
    val view = LocalView.current
    // With a transparent resting container, only a focused button shows a filled background.
    val backgroundColor = Color.Transparent

    val colors = OttTheme.colors
    val accentColor = colors.brandLighter
    val glowColor = colors.tvButtonShadowColor
    var isFocused by remember { mutableStateOf(false) }

    // The glow is chained after the focus listener on the caller's modifier.
    val focusedModifier = modifier
        .onFocusChanged {
            // Same focus bookkeeping as the primary button, so both buttons glow and play sounds
            // identically.
            isFocused = it.isFocused
            view.playSoundIf(it.isFocused)
        }
        .then(
            if (isFocused) {
                Modifier.withShadow(color = glowColor, elevation = 5.dp)
            } else {
                Modifier
            }
        )

    Button(
        onClick = {
            view.playClickSound()
            onClick()
        },
        modifier = focusedModifier,
        scale = tvButtonScale,
        colors = ButtonDefaults.colors(
            containerColor = backgroundColor,
            contentColor = OttTheme.colors.white,
            focusedContainerColor = accentColor
        )
    ) {
        TvButtonText(text = text, style = OttTheme.typography.secondaryButton)
    }
}

@Composable
private fun TvButtonText(
    text: String,
    style: TextStyle
) {
    // The text color is fixed to white here, regardless of the Button's content color.
    Text(
        text = text,
        color = OttTheme.colors.white,
        style = style
    )
}

/**
 * Both buttons pass 5.dp explicitly. RoundedCornerShape(50) gives 50 percent corners, so the
 * shadow follows a pill outline. The same color tints both the ambient and the spot shadow.
 */
private fun Modifier.withShadow(elevation: Dp = 5.dp, color: Color = DefaultShadowColor): Modifier {
    return this.shadow(
        elevation = elevation,
        shape = RoundedCornerShape(50),
        ambientColor = color,
        spotColor = color
    )
}
