/*
 * Primary and secondary labelled SponsorDto lists; every property is nullable and defaults to
 * null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SponsorsDto(
    val label: String? = null,
    val sponsors: List<SponsorDto>? = null,
    val secondaryLabel: String? = null,
    val secondarySponsors: List<SponsorDto>? = null,
)
