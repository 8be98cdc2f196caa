package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontWeight

/**
 * The type scale read by OttTheme.typography. The default, used when no OttTheme provides one, is
 * Material 3's scale with the weights that the style names give.
 */
val localTypography: ProvidableCompositionLocal<OttTypography> = staticCompositionLocalOf {
    val scale = Typography()
    OttTypography(
        title1_medium = scale.headlineLarge.copy(fontWeight = FontWeight.Medium),
        title2_medium = scale.headlineMedium.copy(fontWeight = FontWeight.Medium),
        title3_medium = scale.headlineSmall.copy(fontWeight = FontWeight.Medium),
        title4_medium = scale.titleLarge.copy(fontWeight = FontWeight.Medium),
        title5_medium = scale.titleMedium.copy(fontWeight = FontWeight.Medium),
        text2_light = scale.bodyLarge.copy(fontWeight = FontWeight.Light),
        text2_medium = scale.bodyLarge.copy(fontWeight = FontWeight.Medium),
        text2_regular = scale.bodyLarge,
        text3_regular = scale.bodyMedium,
        primaryButton = scale.labelLarge.copy(fontWeight = FontWeight.Medium),
        secondaryButton = scale.labelLarge,
        tertiaryButton = scale.labelMedium,
    )
}
