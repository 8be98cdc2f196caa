/*
 * Top-level base colors; brand also serves as dark grey1 and both theme backgrounds.
 */
package app.theme

import androidx.compose.ui.graphics.Color

private val white = Color(0xFFFFFFFF)

val brand = Color(0xFF141B1C)
