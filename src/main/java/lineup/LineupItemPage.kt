package lineup

import app.feed.CardItem

/** One page of a paged lineup's items, as LineupItemPagedMapper maps it from LineupItemPagedDto. */
data class LineupItemPage(
    val totalRecords: Int,
    val pageNumber: Int,
    val totalPages: Int,
    val pageSize: Int,
    val items: List<CardItem>,
)
