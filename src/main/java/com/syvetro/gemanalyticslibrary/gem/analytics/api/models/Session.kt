/*
 * Serializable session that holds an optional list of ids; isEmpty treats both a null list and an
 * empty list as empty.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Session (
    var ids: List<String>? = null,
) : NullableField {
    override fun isEmpty(): Boolean {
        return ids.isNullOrEmpty()
    }
}
