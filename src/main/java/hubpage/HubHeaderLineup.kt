/*
 * Feed item for the hub page header: title, optional logo and sponsors.
 */
package hubpage

import app.feed.FeedItem
import app.feed.Image
import app.feed.Sponsors

data class HubHeaderLineup(
    var title: String,
    val logo: Image? = null,
    val sponsors: Sponsors? = null
) : FeedItem
