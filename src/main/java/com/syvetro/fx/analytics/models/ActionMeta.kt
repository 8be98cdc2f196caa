package com.syvetro.fx.analytics.models

/**
 * A user action: its name and the data sent with it.
 */
data class ActionMeta(
    val name: String,
    val data: Map<String, Any>,
)
