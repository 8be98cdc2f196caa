package app.browse

/** The explore menu's sections, as OttBrowseViewModel maps them from the backend's menu. */
data class BrowseMenuState(
    val menuItems: List<BrowseItem.SimpleMenuItem>,
    val awardsItem: List<BrowseItem.MenuItem>,
    val subjects: List<BrowseItem.SubjectItem>,
    val genres: List<BrowseItem.GenreItem>,
)
