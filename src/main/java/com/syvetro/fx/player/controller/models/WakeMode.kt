package com.syvetro.fx.player.controller.models

import androidx.media3.common.C

/** What the player keeps awake while it plays: nothing, the CPU, or the CPU and the Wi-Fi. */
enum class WakeMode {
    WAKE_MODE_NONE,
    WAKE_MODE_LOCAL,
    WAKE_MODE_NETWORK,
}

/** The Media3 wake mode of this [WakeMode]. */
fun WakeMode.toExoWakeMode(): Int = when (this) {
    WakeMode.WAKE_MODE_NONE -> C.WAKE_MODE_NONE
    WakeMode.WAKE_MODE_LOCAL -> C.WAKE_MODE_LOCAL
    WakeMode.WAKE_MODE_NETWORK -> C.WAKE_MODE_NETWORK
}
