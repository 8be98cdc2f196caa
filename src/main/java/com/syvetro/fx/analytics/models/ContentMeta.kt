package com.syvetro.fx.analytics.models

/**
 * A page shown to the user: its title and the context data sent with the page view.
 */
open class ContentMeta(
    val title: String,
    val contextData: Map<String, Any?> = emptyMap(),
)
