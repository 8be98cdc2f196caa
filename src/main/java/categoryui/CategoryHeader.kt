package categoryui

import app.feed.CategoryThumbnail
import app.feed.ImageSize
import app.feed.Sponsors

/**
 * The header of a category or collection page, as OttCategoryViewModel builds it from the page: its background image
 * and that image's alternative text, title, subtitle, sponsors, description, logo and the image's size. The header
 * binding also reads a bottom description and a list of thumbnails (content), which the catalogue's page does not send.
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
    val bottomDescription: String? = null,
    val content: List<CategoryThumbnail>? = null,
) {
    /** One sponsor goes in the sponsor row (TierBindings.bindSponsorRow shows only the first one). */
    fun showsSponsorList(): Boolean = sponsors?.sponsors?.size == 1

    /** Several sponsors go in the flow (TierBindings.bindSponsorFlow lays out more than one). */
    fun showsSponsorFlow(): Boolean = (sponsors?.sponsors?.size ?: 0) > 1

    companion object {
        /** No header: the page has none until its category is loaded (CategoryCarouselAdapter shows no header row). */
        fun empty() = CategoryHeader(null, null, null, null, null, null, null, null)
    }
}
