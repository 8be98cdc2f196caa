/*
 * Gives composables one entry point to theme values, each property returning the current value of
 * its composition local from the nearest provider.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object OttTheme {

    val colors: OttColors
        @Composable
        @ReadOnlyComposable
        get() = colorsState.current

    val typography: OttTypography
        @Composable
        get() = localTypography.current

    /**
     * Which local is read depends on the platform and window size, as chosen by LocalDimensions.
     */
    val dimensions: OttDimension
        @Composable
        get() = LocalDimensions.current

    val icons: OttIcon
        @Composable
        @ReadOnlyComposable
        get() = localIcons.current
}
