package categoryui

import app.feed.Sponsors

/**
 * The header of a category or collection page, as OttCategoryViewModel builds it from the page: its background image
 * and that image's alternative text, title, subtitle, sponsors, description and logo.
 */
data class CategoryHeader(
    val imageUrl: String?,
    val imageAltText: String?,
    val title: String?,
    val subtitle: String?,
    val sponsors: Sponsors?,
    val description: String?,
    val logoUrl: String?,
)
