package app.feed2

/** One live region of the region picker (a LiveFeed as toCtaModel builds it): its title, region id and the pick callback. */
data class ItemState(
    val title: String,
    val regionId: Int,
    val onClick: (Int) -> Unit,
)
