package com.syvetro.fx.player.controller.models

/**
 * What the loaded manifest says about the stream: on demand, live, or a live event that is
 * running or over.
 */
enum class PlayerStreamingState {
    UNKNOWN,
    VOD,
    LIVE,
    EVENT_LIVE,
    EVENT_COMPLETED,
}
