package com.syvetro.fx.cast.models

/** The accessibility tracks of the media being cast. */
data class AccessibilityOptions(
    val closedCaptions: AccessibilityOptionState,
    val descriptiveAudio: AccessibilityOptionState,
)
