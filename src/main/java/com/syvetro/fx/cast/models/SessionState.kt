package com.syvetro.fx.cast.models

/** Where the cast session is in its life. */
enum class SessionState {
    UNKNOWN,
    STARTING,
    STARTED,
    START_FAILED,
    SUSPENDED,
    ENDING,
    ENDED,
}
