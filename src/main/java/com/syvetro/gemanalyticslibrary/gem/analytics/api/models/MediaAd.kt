package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaAd(
    /* Ad identifier. */
    var id: String? = null,

    /* Ad length. */
    var length: Double? = null,

    /* Optional ad name. */
    var name: String? = null,

    /* Optional ad player name. */
    var playerName: String? = null,

    /* Optional ad pod position. */
    var podPosition: Long? = null
): NullableField {
    override fun isEmpty(): Boolean {
        // Empty strings count as unset, but numbers only when null: a length of 0.0 keeps the ad
        // non-empty.
        return this.id.isNullOrEmpty() &&
                this.length == null &&
                this.name.isNullOrEmpty() &&
                this.playerName.isNullOrEmpty() &&
                this.podPosition == null
    }
}
