package com.syvetro.fx.core.models

/**
 * Builds the tag that log lines carry: the kind of component, then its class name.
 */
object DefaultLogServiceTag {
    fun create(category: String, name: String): String = "$category:$name"

    /** The same tag from its parts: the kind of component, then its class name. */
    operator fun invoke(parts: Array<String>): String = parts.joinToString(":")
}
