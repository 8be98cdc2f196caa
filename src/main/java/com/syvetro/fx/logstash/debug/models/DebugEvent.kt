package com.syvetro.fx.logstash.debug.models

/**
 * A one-off investigation event: its name and the fields sent with it.
 */
data class DebugEvent(val name: String, val fields: Map<String, String>)
