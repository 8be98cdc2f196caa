package com.syvetro.fx.logstash.database.models

/**
 * The daily report of the database file size, in bytes.
 */
data class DatabaseEvent(val size: Long)
