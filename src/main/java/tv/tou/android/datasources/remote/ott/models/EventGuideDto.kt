/*
 * Carries an event guide payload of title, keyed images, sponsors, filters and lineups.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode without error.
 */
@Serializable
data class EventGuideDto(
    var title: String? = null,
    val images: Map<String, ImageDto>? = null,
    val sponsors: SponsorsDto? = null,
    val filters: List<ActionDto>? = null,
    val calendarFilters: List<CalendarFilterDto>? = null,
    val lineups: List<LineupDto>? = null
)
