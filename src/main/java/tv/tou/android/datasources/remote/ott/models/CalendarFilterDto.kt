/*
 * Holds one calendar filter entry: an optional date plus content and selection flags.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * hasContent and isSelected have no defaults, so decoded input must supply both.
 */
@Serializable
data class CalendarFilterDto(
    val date: String?,
    val hasContent: Boolean,
    val isSelected: Boolean,
)
