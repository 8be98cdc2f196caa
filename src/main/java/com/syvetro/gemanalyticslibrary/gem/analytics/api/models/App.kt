/*
 * Serializable app descriptor with nullable fields; isEmpty is true only when all three are null
 * or empty.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class App(
    var name: String? = null,
    var pillar: String? = null,
    var version: String? = null
) : NullableField {
    override fun isEmpty(): Boolean =
        name.isNullOrEmpty() && pillar.isNullOrEmpty() && version.isNullOrEmpty()
}
