/*
 * Wraps content in the Ott composition locals and MaterialTheme; defaults read current OttTheme
 * values, so nested calls inherit outer settings unless overridden.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Typography, dimensions and icons are passed straight to their locals, while colors goes only to
 * Material.
 */
@Composable
fun OttTheme(
    colors: ColorScheme = theme,
    typography: OttTypography = OttTheme.typography,
    dimensions: OttDimension = OttTheme.dimensions,
    icons: OttIcon = OttTheme.icons,
    content: @Composable () -> Unit,
) {
    // colorsState always receives the palette colors. The colors parameter reaches only
    // MaterialTheme.
    CompositionLocalProvider(
        colorsState provides app.theme.colors,
        LocalDimensions provides dimensions,
        localTypography provides typography,
        localIcons provides icons
    ) {
        // Content runs inside both layers, so OttTheme.colors and MaterialTheme.colorScheme can
        // hold different values.
        MaterialTheme(colorScheme = colors, content = content)
    }
}
