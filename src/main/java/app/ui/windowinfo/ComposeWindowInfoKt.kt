/*
 * Sorts the current screen width in dp into three size classes and returns it with width and
 * height as Dp; for example, 700 dp gives Medium.
 */
package app.ui.windowinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
public fun getComposeWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    val windowSize = when {
        screenWidth < 600 -> WindowInfo.WindowSize.Compact
        screenWidth < 840 -> WindowInfo.WindowSize.Medium
        else -> WindowInfo.WindowSize.Expanded
    }

    return WindowInfo(
        size = windowSize,
        screenWidth = configuration.screenWidthDp.dp,
        screenHeight = configuration.screenHeightDp.dp,
    )
}
