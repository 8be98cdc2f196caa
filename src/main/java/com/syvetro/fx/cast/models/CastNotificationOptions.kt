package com.syvetro.fx.cast.models

/**
 * The buttons of the cast media notification: [actions] are MediaIntentReceiver actions, and
 * [compactActions] are positions in [actions] shown in the compact view.
 */
data class CastNotificationOptions(
    val actions: List<String>,
    val compactActions: List<Int>,
)
