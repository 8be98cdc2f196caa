package com.syvetro.fx.logstash.models

/**
 * What the user did last and the recent history of pages and actions, sent with every entry.
 */
data class LogstashAction(
    val last: String,
    val history: List<String>,
)
