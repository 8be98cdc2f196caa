/*
 * Holds one page of lineup items with its paging counts; absent fields stay null.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class PagedResultDto(
    val totalPages: Int? = null,
    val totalRecords: Int? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val items: List<LineupItemDto>? = null
)
