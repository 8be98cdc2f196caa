/*
 * A page of lineup items in which every field defaults to null, so JSON with missing keys still
 * decodes.
 */
package tv.tou.android.datasources.remote.ott.models

import kotlinx.serialization.Serializable

@Serializable
data class LineupItemDtoPagedResult(
    val totalRecords: Int? = null,
    val pageNumber: Int? = null,
    val totalPages: Int? = null,
    val pageSize: Int? = null,
    val result: List<LineupItemDto>? = null
)
