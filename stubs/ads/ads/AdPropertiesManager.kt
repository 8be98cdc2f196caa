// Stand-in for the other version's ad configuration service (its ad tags per page item come from the
// ad server's configuration, which is not rebuilt): no page item has an ad tag, so the cast provider
// sends no ad request to the receiver.
package ads

import page.PageItem

class AdPropertiesManager {

    /** The ad tag configured for the item: none is configured. */
    @Suppress("UNUSED_PARAMETER")
    fun getAdTag(pageItem: PageItem): String? = null

    /** The tag with the request's values; with no configured tags the tag is passed on unchanged. */
    @Suppress("UNUSED_PARAMETER")
    fun buildAdUrl(
        adTag: String, accessToken: String?, siteKey: String?, contentId: String,
        first: Boolean, second: Boolean, third: Boolean, isLive: Boolean,
    ): String = adTag
}
