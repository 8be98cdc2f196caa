package com.syvetro.fx.analytics.models.player

/**
 * Which player an event comes from: the content itself or an advertisement played in its place.
 */
enum class Player {
    CONTENT,
    ADVERTISEMENT,
}
