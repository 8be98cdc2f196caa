package com.syvetro.fx.api.media.models

/**
 * The stream technology asked of the media validation service; sent as its lower-case name.
 */
enum class Tech {
    DASH,
    HLS,
    PROGRESSIVE,
}
