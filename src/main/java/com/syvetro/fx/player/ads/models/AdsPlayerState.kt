/*
 * Enumerates the states an ads player can be in, including undefined and error.
 */
package com.syvetro.fx.player.ads.models

enum class AdsPlayerState {
    UNDEFINED, LOADED, RESUMED, BUFFERING, PLAYING, PAUSED, ENDED, ERROR
}
