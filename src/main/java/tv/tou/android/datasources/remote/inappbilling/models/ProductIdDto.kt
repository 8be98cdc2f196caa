/*
 * Serializable name/value pair; both default to null, so either key may be omitted.
 */
package tv.tou.android.datasources.remote.inappbilling.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductIdDto(
    val name: String? = null,
    val value: String? = null,
)
