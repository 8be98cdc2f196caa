package app.feed2

import app.feed.Badge
import app.feed.Image
import app.feed.NextItem
import app.feed.ProgramType
import app.feed.Sponsor
import app.feed.Tier
import java.time.Instant

/**
 * What a live channel card shows: the live item's texts and images, its access flags for the
 * viewer's tier, the next program, the card's call-to-action callbacks, and whether it plays on demand (the item's
 * isVodEnabled).
 */
data class ChannelCardUiState(
    val id: String,
    val imageUrl: String?,
    val title: String,
    val description: String?,
    val channelName: String?,
    val caption: String?,
    val label: String?,
    val name: String?,
    val badge: Badge?,
    val expTime: String?,
    val sponsor: Sponsor?,
    val isPremium: Boolean,
    val isNew: Boolean,
    val tier: Tier,
    val isAvailable: Boolean,
    val isRestricted: Boolean,
    val isUpgradeRequired: Boolean,
    val nextTitle: String?,
    val nextTime: String?,
    val cta: CallToAction,
    val url: String?,
    val rank: Int?,
    val slug: String?,
    val thumbnail: Image?,
    val logo: Image?,
    val image: Image?,
    val expiresAt: Instant?,
    val nextItem: NextItem?,
    val programType: ProgramType?,
    val progressPercent: Int?,
    val extraInfo: String?,
    val isFeatured: Boolean,
    val isOnDemand: Boolean = false,
    val gracenoteId: String? = null,
)
