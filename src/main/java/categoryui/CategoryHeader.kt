package categoryui

import app.feed.ImageSize
import app.feed.Sponsors

/**
 * The header of a category or collection page, as OttCategoryViewModel builds it from the page: its background image
 * and that image's alternative text, title, subtitle, sponsors, description, logo and the image's size.
 */
data class CategoryHeader(
    val imageUrl: String?,
    val imageAltText: String?,
    val title: String?,
    val subtitle: String?,
    val sponsors: Sponsors?,
    val description: String?,
    val logoUrl: String?,
    val imageSize: ImageSize?,
)
