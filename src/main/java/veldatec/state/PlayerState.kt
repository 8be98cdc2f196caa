package veldatec.state

import ca.cbc.android.cbctv.R

/**
 * The autochain panel's label (a string resource id; the panel's binding shows it with setTextOrEmpty).
 */
object PlayerState {
    /** Autoplay on and the viewer active: the countdown runs. */
    val SHOW_BUTTONS = R.string.player_autochain_next_in
    /** Autoplay off: the panel offers the autoplay button. */
    val SHOW_AUTOPLAY_BUTTON = R.string.player_autochain_autoplay_off
    /** Autoplay on but the inactivity timeout has passed: no countdown. */
    val SHOW_AUTOCHAIN_UNAVAILABLE = R.string.player_autochain_unavailable
}
