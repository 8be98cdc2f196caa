/*
 * Holds a live feed's type, start date and rating as unparsed strings, each null when absent.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LiveMetadataDto(
    val feedType: String? = null,
    val startDate: String? = null,
    val rating: String? = null,
)
