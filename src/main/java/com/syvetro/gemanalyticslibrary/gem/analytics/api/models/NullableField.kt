package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

/**
 * A part of an analytics request that is sent as null when none of its fields is set.
 */
interface NullableField {
    fun isEmpty(): Boolean
}
