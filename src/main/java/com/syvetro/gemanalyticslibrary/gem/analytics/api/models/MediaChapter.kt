/*
 * Serializable chapter with three optional Long values, null by default.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaChapter(
    var length: Long? = null,
    var position: Long? = null,
    var offset: Long? = null
) : NullableField {
    /**
     * Any non-null field, even zero, makes the chapter non-empty.
     */
    override fun isEmpty(): Boolean {
        return length == null &&
                position == null &&
                offset == null
    }
}
