package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

/**
 * One page of lineups; the list comes as result or, from older payloads, as results.
 */
@Serializable
data class LineupDtoPagedResult(
    val totalRecords: Int? = null,
    val pageNumber: Int? = null,
    val totalPages: Int? = null,
    val pageSize: Int? = null,
    val result: List<LineupDto>? = null,
    val results: List<LineupDto>? = null,
)
