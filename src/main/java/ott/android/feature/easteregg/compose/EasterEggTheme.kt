package ott.android.feature.easteregg.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/** The easter egg's Compose tools: light text on their black surfaces. */
@Composable
fun EasterEggTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
