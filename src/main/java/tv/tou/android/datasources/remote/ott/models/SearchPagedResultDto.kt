/*
 * Models one decoded page of search results, with the counters that describe overall paging.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchPagedResultDto(
    val totalRecords: Int,
    val pageNumber: Int,
    val totalPages: Int,
    val pageSize: Int,
    val result: List<SearchDto>,
)
