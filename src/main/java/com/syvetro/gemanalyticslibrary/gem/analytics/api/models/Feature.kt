/*
 * Serializable name and position pair, both defaulting to null.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Feature(var name: String? = null, var position: String? = null) :
    NullableField {
    override fun isEmpty(): Boolean {
        // An empty-string position still counts as set, unlike an empty name.
        return name.isNullOrEmpty() && position == null
    }
}
