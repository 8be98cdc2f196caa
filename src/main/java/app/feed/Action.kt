package app.feed

/** A filter or link of a page (e.g. an events page's filters), as ActionDtoMapper maps it from ActionDto. */
data class Action(
    val key: String?,
    val title: String?,
    val url: String?,
    val isSelected: Boolean,
    val imageUrl: String?,
)
