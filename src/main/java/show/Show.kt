package show

import app.feed.Badge
import app.feed.CategoryThumbnail
import app.feed.ContentType
import app.feed.ExternalSite
import app.feed.FeedItem
import app.feed.Image
import app.feed.NavigationFilter
import app.feed.PaidMessage
import app.feed.Sponsors

/**
 * A show page as the show mapper builds it from the catalogue: texts, images, its seasons or
 * parts (content), filters, recommendations (additionalExtras) and the paid-content message.
 */
data class Show(
    val title: String,
    val originalTitle: String?,
    val description: String,
    val badge: Badge?,
    val posterOrBackground: Image?,
    val networkLogo: Image?,
    val appIcon: Image?,
    val sponsors: Sponsors?,
    val selectedUrl: String,
    val requestedType: String?,
    val content: List<ShowContentGroup>,
    val navigationFilters: List<NavigationFilter>?,
    val additionalExtras: FeedItem.ContentItem?,
    val externalSite: ExternalSite?,
    val contentType: ContentType,
    val messages: List<CategoryThumbnail>?,
    val metadata: Metadata?,
    val mandatoryAdsGlobal: Boolean,
    val paidMessage: PaidMessage?,
)
