package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Defaults read the locals already in scope, so a nested OttTheme inherits the enclosing values
 * unless they are overridden.
 */
@Composable
fun OttTheme(
    colors: Colors = defaultMaterialColors,
    typography: OttTypography = OttTheme.typography,
    dimensions: OttDimension = OttTheme.dimensions,
    icons: OttIcon = OttTheme.icons,
    content: @Composable () -> Unit,
) {
    // colorsState always receives defaultOttColors. The colors parameter reaches only
    // MaterialTheme.
    CompositionLocalProvider(
        colorsState provides defaultOttColors,
        LocalDimensions provides dimensions,
        localTypography provides typography,
        localIcons provides icons
    ) {
        MaterialTheme(colors = colors, content = content)
    }
}
