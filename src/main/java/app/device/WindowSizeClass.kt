/*
 * Width or height bucket computed from dp thresholds in currentDevice.
 */
package app.device

enum class WindowSizeClass {
    COMPACT, MEDIUM, EXPANDED
}
