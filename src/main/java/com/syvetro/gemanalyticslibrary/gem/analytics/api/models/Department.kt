/*
 * Serializable record of three levels, each nullable and defaulting to null.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Department(
    var level1: String? = null,
    var level2: String? = null,
    var level3: String? = null
) : NullableField {
    override fun isEmpty(): Boolean {
        // True only when all three levels are null or empty strings, so setting level3 alone makes
        // it non-empty.
        return level1.isNullOrEmpty() && level2.isNullOrEmpty() && level3.isNullOrEmpty()
    }
}
