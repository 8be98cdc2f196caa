package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

/**
 * The user part of an analytics request: the tier and the user's ids.
 */
@Serializable
data class User(
    var tier: String? = null,
    var id: Id = Id(),
) : NullableField {
    @Serializable
    data class Id(
        var cbc: String? = null,
        var cbcplus: String? = null,
        var lr: String? = null,
    ) : NullableField {
        override fun isEmpty(): Boolean = cbc.isNullOrEmpty() && cbcplus.isNullOrEmpty() && lr.isNullOrEmpty()
    }

    override fun isEmpty(): Boolean = tier.isNullOrEmpty() && id.isEmpty()
}
