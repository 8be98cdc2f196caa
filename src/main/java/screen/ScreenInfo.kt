/*
 * Maps the configuration's screen width in dp to one of three size classes for Compose layouts.
 */
package screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/** The window's width class: compact below 600dp, medium below 840dp, expanded above. */
class ScreenInfo(val type: Type) {
    sealed class Type {
        object Compact : Type()
        object Medium : Type()
        object Expanded : Type()
    }
}

@Composable
fun rememberScreenInfo(): ScreenInfo {
    val widthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on the width, so recompositions keep the same ScreenInfo until the width changes. A
    // width of exactly 600 is Medium and exactly 840 is Expanded, e.g. rotating from 700 to 1000
    // turns Medium into Expanded.
    return remember(widthDp) {
        ScreenInfo(
            when {
                widthDp < 600 -> ScreenInfo.Type.Compact
                widthDp < 840 -> ScreenInfo.Type.Medium
                else -> ScreenInfo.Type.Expanded
            }
        )
    }
}
