/*
 * Holds one palette of UI colors; the brand shades, greys and primary button container have no
 * defaults, so every palette must supply them, while white, black, liveYellow and
 * tvButtonShadowColor fall back to fixed values.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class OttColors(
    val brandLighter: Color,
    val brand: Color,
    val brandDarker: Color,
    val white: Color = Color(0xFFFFFFFF),
    val black: Color = Color(0xff000000),
    val liveYellow: Color = Color(0xFFFFDD15),
    val grey1: Color,
    val grey4: Color,
    val greyB: Color,
    val primaryButtonContainerColor: Color,
    val tvButtonShadowColor: Color = Color(0xff000000),
)
