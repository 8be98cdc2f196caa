/*
 * Serializable name and value pair; both fields may be null.
 */
package tv.tou.android.domain.inappbilling.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductId(
    val name: String?,
    val value: String?,
)
