/*
 * Card item for time-bound program content. Most values go to CardItem, while label, rank, promo
 * flags, expiry time, a time-ago label and live progress stay on this class.
 */
package app.media.items

import app.feed.Badge
import app.feed.ProgramType
import app.feed.Tier
import app.feed2.ContentFlags
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation
import java.time.Instant

/**
 * Extends CardItem directly and defines no equals or hashCode of its own.
 */
class TimedMediaItem(
    key: String?,
    override val title: String,
    override val description: String?,
    override val infoTitle: String?,
    override val badge: Badge?,
    override val image: CardIdentity,
    override val itemTier: Tier,
    override val navigation: Navigation,
    override val mediaId: String?,
    override val programType: ProgramType?,
    override val timestamp: Instant?,
    override val detail: String?,
    override val enabled: Boolean,
    val label: String? = null,
    val rank: Int? = null,
    val promo: ContentFlags? = null,
    val expiresAt: Long? = null,
    override val caption: String? = null,
    override val publishDate: Instant? = null,
    override val timeLabel: String? = null,
    val timeAgoLabel: String? = null,
    /** How far the live program is, in percent, from its start to the next program's. */
    val progress: Int? = null,
) : CardItem(
    key = key,
    title = title,
    description = description,
    infoTitle = infoTitle,
    timestamp = timestamp,
    detail = detail,
    badge = badge,
    image = image,
    itemTier = itemTier,
    navigation = navigation,
    mediaId = mediaId,
    programType = programType,
    enabled = enabled,
    caption = caption,
    publishDate = publishDate,
    timeLabel = timeLabel,
) {
    /**
     * Evaluated on each read against the current clock in epoch milliseconds, so it can turn from
     * false to true while the item is held. A null expiresAt never expires, and the boundary
     * counts as expired: with expiresAt 1000, a clock of 1000 gives true and 999 gives false.
     */
    val isExpired: Boolean get() = expiresAt != null && expiresAt <= System.currentTimeMillis()
}
