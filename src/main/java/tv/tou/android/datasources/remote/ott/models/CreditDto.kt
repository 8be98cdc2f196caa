/*
 * Serializable credit entry holding a title and a single peoples string, both null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class CreditDto(
    val title: String? = null,
    val peoples: String? = null,
)
