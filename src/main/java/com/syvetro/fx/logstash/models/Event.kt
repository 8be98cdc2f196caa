package com.syvetro.fx.logstash.models

/**
 * One Logstash entry as it is kept until sent: the JSON object of its fields.
 */
data class Event(val json: String)
