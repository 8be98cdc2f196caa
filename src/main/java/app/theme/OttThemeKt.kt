/*
 * Builds two OttColors palettes and two Material 3 color schemes, then picks one of each by
 * testing defaultAppBrand() against AppBrand.GEM: GEM gets the light pair and any other brand gets
 * the dark pair. The picked palette is exposed as colors and as the default of colorsState, and
 * the picked scheme as theme and the default of themeState. The choice is made once, when these
 * top-level vals are first initialized, so a later change in defaultAppBrand's result is not seen.
 * Both palettes and schemes lean on the shared brand constant from ColorConstantsKt.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.device.AppBrand
import app.device.defaultAppBrand

/**
 * grey1 reuses the shared base brand color, which both schemes also use as background; the unnamed
 * fields take OttColors defaults.
 */
private val darkColors = OttColors(
    brandLighter = Color(0xFF00CAD4),
    brand = Color(0xFF00A5AD),
    brandDarker = Color(0xFF00838A),
    grey1 = brand,
    grey4 = Color(0xFF414748),
    greyB = Color(0xFFB0BCBE),
    primaryButtonContainerColor = Color(0xFF00838A),
)

/**
 * Unlike the dark palette, grey1 here is its own value rather than the shared base brand color.
 */
private val lightColors = OttColors(
    brandLighter = Color(0xFFF9371D),
    brand = Color(0xFFD81E05),
    brandDarker = Color(0xFFAC1804),
    grey1 = Color(0xFF191919),
    grey4 = Color(0xFF444444),
    greyB = Color(0xFFBBBBBB),
    primaryButtonContainerColor = Color(0xFFD81E05),
)
/**
 * GEM selects lightColors; any other brand, darkColors.
 */
val colors = if (defaultAppBrand() == AppBrand.GEM) lightColors else darkColors

/**
 * The lambda supplies the value when no provider is present; being static, a change in a provided
 * value recomposes the whole subtree instead of only its readers.
 */
val colorsState = staticCompositionLocalOf { colors }

/**
 * Sets only primary, onPrimary and background; every other role is Color.Unspecified. Primary
 * takes brandDarker from the dark palette.
 */
private val darkTheme = ColorScheme(
    primary = darkColors.brandDarker,
    onPrimary = darkColors.white,
    primaryContainer = Color.Unspecified,
    onPrimaryContainer = Color.Unspecified,
    inversePrimary = Color.Unspecified,
    secondary = Color.Unspecified,
    onSecondary = Color.Unspecified,
    secondaryContainer = Color.Unspecified,
    onSecondaryContainer = Color.Unspecified,
    tertiary = Color.Unspecified,
    onTertiary = Color.Unspecified,
    tertiaryContainer = Color.Unspecified,
    onTertiaryContainer = Color.Unspecified,
    background = brand,
    onBackground = Color.Unspecified,
    surface = Color.Unspecified,
    onSurface = Color.Unspecified,
    surfaceVariant = Color.Unspecified,
    onSurfaceVariant = Color.Unspecified,
    surfaceTint = Color.Unspecified,
    inverseSurface = Color.Unspecified,
    inverseOnSurface = Color.Unspecified,
    error = Color.Unspecified,
    onError = Color.Unspecified,
    errorContainer = Color.Unspecified,
    onErrorContainer = Color.Unspecified,
    outline = Color.Unspecified,
    outlineVariant = Color.Unspecified,
    scrim = Color.Unspecified,
)

/**
 * Primary takes brand rather than brandDarker, yet background is the same shared base brand color
 * as the dark scheme, so both schemes share one background.
 */
private val lightTheme = ColorScheme(
    primary = lightColors.brand,
    onPrimary = lightColors.white,
    primaryContainer = Color.Unspecified,
    onPrimaryContainer = Color.Unspecified,
    inversePrimary = Color.Unspecified,
    secondary = Color.Unspecified,
    onSecondary = Color.Unspecified,
    secondaryContainer = Color.Unspecified,
    onSecondaryContainer = Color.Unspecified,
    tertiary = Color.Unspecified,
    onTertiary = Color.Unspecified,
    tertiaryContainer = Color.Unspecified,
    onTertiaryContainer = Color.Unspecified,
    background = brand,
    onBackground = Color.Unspecified,
    surface = Color.Unspecified,
    onSurface = Color.Unspecified,
    surfaceVariant = Color.Unspecified,
    onSurfaceVariant = Color.Unspecified,
    surfaceTint = Color.Unspecified,
    inverseSurface = Color.Unspecified,
    inverseOnSurface = Color.Unspecified,
    error = Color.Unspecified,
    onError = Color.Unspecified,
    errorContainer = Color.Unspecified,
    onErrorContainer = Color.Unspecified,
    outline = Color.Unspecified,
    outlineVariant = Color.Unspecified,
    scrim = Color.Unspecified,
)

/**
 * Uses the same brand test as colors, so the scheme always matches the palette.
 */
val theme = if (defaultAppBrand() == AppBrand.GEM) lightTheme else darkTheme

/**
 * The default is the chosen scheme; being private, only this file can read or provide this local.
 */
private val themeState = staticCompositionLocalOf { theme }
