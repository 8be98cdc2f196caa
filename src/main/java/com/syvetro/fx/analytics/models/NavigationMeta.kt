package com.syvetro.fx.analytics.models

/**
 * A navigation: the name of the place reached and the data sent with it.
 */
data class NavigationMeta(
    val name: String,
    val data: Map<String, Any>,
)
