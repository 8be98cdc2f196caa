package com.syvetro.fx.cast.models

/** Whether a cast device can be used, and whether the app is connected to one. */
enum class CastState {
    UNAVAILABLE,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
