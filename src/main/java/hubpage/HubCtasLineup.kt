/*
 * Feed item holding call-to-action buttons and their lineup position.
 */
package hubpage

import app.feed.ActionItem
import app.feed.FeedItem

data class HubCtasLineup(
    val type: LineupPosition,
    val actions: List<ActionItem>
) : FeedItem
