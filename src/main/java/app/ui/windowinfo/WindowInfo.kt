/*
 * Holds a window's size class and screen dimensions in dp; the size class is one of three
 * singleton objects.
 */
package app.ui.windowinfo

import androidx.compose.ui.unit.Dp

public data class WindowInfo(
    val size: WindowSize,
    val screenWidth: Dp,
    val screenHeight: Dp,
) {

    public sealed interface WindowSize {
        public object Compact : WindowSize
        public object Medium : WindowSize
        public object Expanded : WindowSize
    }
}
