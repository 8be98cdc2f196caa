/*
 * Composition local for the icon set, defaulting to a new OttIcon when none is provided.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localIcons: ProvidableCompositionLocal<OttIcon> = staticCompositionLocalOf { OttIcon() }
