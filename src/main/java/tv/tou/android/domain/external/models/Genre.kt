/*
 * Serializable genre nested in Content, holding one nullable level1 field.
 */
package tv.tou.android.domain.external.models

import kotlinx.serialization.Serializable

@Serializable
data class Genre(
    val level1: String?
)
