// Stand-in for androidx.tv:tv-material (not served here): the theme values that the program reads
// (app/tv/glow/MaterialTheme). Colour scheme, shapes and typography hand on to Compose Material 3,
// whose types have the members the program calls; the defaults are Material 3's dark scheme, as TV's.
package androidx.tv.material3

import androidx.compose.runtime.staticCompositionLocalOf

typealias ColorScheme = androidx.compose.material3.ColorScheme

typealias Shapes = androidx.compose.material3.Shapes

typealias Typography = androidx.compose.material3.Typography

val LocalColorScheme = staticCompositionLocalOf { androidx.compose.material3.darkColorScheme() }

val LocalShapes = staticCompositionLocalOf { Shapes() }

val LocalTypography = staticCompositionLocalOf { Typography() }
