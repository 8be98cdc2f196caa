package app.browse

import app.feed.ImageSize
import app.lineup.BackgroundType
import app.sections.SectionModels

/** One entry of the explore menu, as OttBrowseViewModel builds it from the backend's browse menu. */
sealed class BrowseItem {
    abstract val id: String
    abstract val title: String

    /** A format tile (the menu's types, and the Olympics entry when its flag is on). */
    data class SimpleMenuItem(
        override val id: String,
        override val title: String,
        val imageUrl: String?,
        val showAllUrl: String,
    ) : BrowseItem()

    /** A network tile with its image size and background. */
    data class MenuItem(
        override val id: String,
        override val title: String,
        val imageUrl: String?,
        val showAllUrl: String,
        val imageSize: ImageSize,
        val background: BackgroundType,
    ) : BrowseItem()

    /** A genre with its sub-genres' rows. */
    data class GenreItem(
        override val id: String,
        override val title: String,
        val subGenres: List<SectionModels.SectionListener>,
        val showAllUrl: String,
    ) : BrowseItem()

    /** A subject (collection) tile. */
    data class SubjectItem(
        override val id: String,
        override val title: String,
        val imageUrl: String?,
        val imageSize: ImageSize,
        val showAllUrl: String,
    ) : BrowseItem()
}
