package app.live.model

import app.feed.Badge
import app.feed.Image
import app.feed.ItemType
import app.feed.NextItem
import app.feed.ProgramType
import app.feed.Sponsor
import app.feed.Tier
import java.time.Instant

/**
 * One live channel or live event of a live lineup, as the live lineup mapper builds it from the
 * catalogue. feedId is the channel's feed number, taken from the end of its url. The catalogue's live
 * items give no sponsor, novelty, rank or featured flag, so those keep their defaults.
 */
data class LiveItem(
    val id: String,
    val idMedia: String,
    val title: String,
    val infoTitle: String?,
    val callToActionTitle: String?,
    val streamTitle: String,
    val description: String,
    val url: String,
    val type: ItemType,
    val logo: Image?,
    val network: Image?,
    val image: Image?,
    val tier: Tier,
    val badge: Badge?,
    val startAt: Instant?,
    val rating: String?,
    val isVideoDescriptionAvailable: Boolean,
    val isClosedCaptionAvailable: Boolean,
    val nextProgram: NextItem?,
    val feedId: Int?,
    val gracenoteId: String?,
    val isVodEnabled: Boolean,
    val feedType: ProgramType? = null,
    val sponsor: Sponsor? = null,
    val isNew: Boolean = false,
    val rank: Int? = null,
    val isFeatured: Boolean = false,
)
