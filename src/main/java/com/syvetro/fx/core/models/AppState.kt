package com.syvetro.fx.core.models

/**
 * Whether an activity of the app is started.
 */
enum class AppState {
    FOREGROUND,
    BACKGROUND,
}
