package com.syvetro.fx.cast.models

/** Whether a media offers an accessibility track (captions, described audio) and if it is on. */
enum class AccessibilityOptionState {
    UNAVAILABLE,
    ENABLED,
    DISABLED,
}
