/*
 * Reads the TV Material color scheme, shapes and typography from the current composition locals,
 * so callers get whatever theme encloses them.
 */
package app.tv.glow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.LocalShapes
import androidx.tv.material3.LocalTypography
import androidx.tv.material3.Shapes
import androidx.tv.material3.Typography

object MaterialTheme {
    /**
     * Read-only getters like these can only be called from composable code, and they add no
     * composition groups of their own.
     */
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalColorScheme.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}
