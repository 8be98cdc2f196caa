package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaAdBreak(
    /* Optional ad break name. */
    var name: String? = null,

    /* Ad break offset in the video. */
    var offset: Long? = null,

    /* Optional index of the ad break. */
    var podIndex: Long? = null
): NullableField {
    override fun isEmpty(): Boolean {
        // An empty name counts as unset, but an offset or podIndex of 0 keeps the break non-empty.
        return this.name.isNullOrEmpty() &&
                this.offset == null &&
                this.podIndex == null
    }
}
