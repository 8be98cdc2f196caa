package ott.android.feature.easteregg.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The easter egg's Compose tools: black surfaces, so text on them takes the scheme's light onSurface colour. */
@Composable
fun EasterEggTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(background = Color.Black, surface = Color.Black), content = content)
}
