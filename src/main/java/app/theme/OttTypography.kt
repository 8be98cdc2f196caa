/*
 * Declares the set of text styles the theme exposes through localTypography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Every style is required with no defaults, and data class equality compares all twelve.
 */
data class OttTypography(
    val title1_medium: TextStyle,
    val title2_medium: TextStyle,
    val title3_medium: TextStyle,
    val title4_medium: TextStyle,
    val title5_medium: TextStyle,
    val text2_light: TextStyle,
    val text2_medium: TextStyle,
    val text2_regular: TextStyle,
    val text3_regular: TextStyle,
    val primaryButton: TextStyle,
    val secondaryButton: TextStyle,
    val tertiaryButton: TextStyle,
)
