@file:JvmName("LogstashEventKt")

package com.syvetro.fx.logstash.models

/**
 * Filters out entries from the `Map` where the value is a blank string or an empty collection.
 *
 * This extension function iterates over all the entries of the `Map`, and includes only those entries
 * in the resulting `Map` where the value is not a blank string and not an empty collection (`List`, `Set`, etc.).
 *
 * @return A filtered `Map<String, Any?>` containing only entries with non-blank, non-empty values.
 *
 */
fun Map<String, Any?>.filterEmptyValues(): Map<String, Any?> =
    filterNot { (_, value) ->
        (value is String && value.isBlank()) || (value is Collection<*> && value.isEmpty())
    }
