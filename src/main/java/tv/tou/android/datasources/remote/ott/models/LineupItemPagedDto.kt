/*
 * Paging fields here have no defaults, so every key must be present; items sit under results.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LineupItemPagedDto(
    val totalRecords: Int,
    val pageNumber: Int,
    val totalPages: Int,
    val pageSize: Int,
    val results: List<LineupItemDto>
)
