package app.feed

import android.os.Parcelable
import java.time.Instant
import kotlinx.parcelize.Parcelize
import tv.tou.android.domain.toutvapi.models.MediaPlaybackStatus

/**
 * One item of a lineup as the backend describes it; the views draw the app.lineup.CardItem built from
 * it. Fields as app.mapper.LineupItemPagedMapper fills them from LineupItemDto.
 */
@Parcelize
data class CardItem(
    val tier: Tier,
    val genre: String,
    val cardImage: Image?,
    val backgroundImage: Image?,
    val logoImage: Image?,
    val type: ItemType,
    val contentType: ProgramType?,
    val id: String?,
    val itemId: String,
    val imageId: String?,
    val synopsis: String?,
    val assetUrl: String,
    val badge: Badge?,
    val airDate: Instant?,
    val nextScheduleItem: NextItem?,
    val playbackStatus: MediaPlaybackStatus? = null,
    val isLocked: Boolean = false,
    /** An ad slot's place among the page's ads (an item of type AD). */
    val adDetails: AdDetails? = null,
    /** Its length in seconds, when the item is a media. */
    val duration: Long = 0L,
) : Parcelable {
    /** Screen state that the home view model writes onto the item; equality leaves it out. */
    var favorite: Boolean = false
    var label: Badge? = null
    var subtitle: String? = null
    /** What a screen reader says for the item (OttCategoryViewModel writes them with accessibility.build*). */
    var contentDescription: String? = null
    var accessibilityLabel: String? = null

    /** When the item is on: its next scheduled broadcast, else its air date. */
    val startTime: Instant? get() = nextScheduleItem?.startTime ?: airDate

    /** The same fields as the card mapper (content.mapper.toCard) names them. */
    val publishDate: Instant? get() = airDate
    val nextItem: NextItem? get() = nextScheduleItem
    val timeLabel: String? get() = subtitle
    val caption: String? get() = genre.ifBlank { null }
    val isFree: Boolean get() = tier.isStandard
    val isRestricted: Boolean get() = isLocked
    val isEnabled: Boolean get() = !isLocked
    val titleIconUrl: String? get() = logoImage?.url
}

/**
 * A card as the my-lineup placeholders describe it (lineup.LineupProvider): its heading is its title, its label its
 * subtitle, its description its info title, its link its url.
 */
fun CardItem(
    heading: String,
    contentId: String?,
    label: String?,
    descriptionJfy: String?,
    tier: Tier,
    image: Image?,
    link: String,
    description: String?,
    eventType: ItemType,
    lengthSeconds: Long,
    playbackStatus: MediaPlaybackStatus? = null,
) = CardItem(
    tier = tier, genre = description.orEmpty(), cardImage = image, backgroundImage = null, logoImage = null, type = eventType,
    contentType = null, id = null, itemId = heading, imageId = contentId, synopsis = descriptionJfy, assetUrl = link,
    badge = null, airDate = null, nextScheduleItem = null, playbackStatus = playbackStatus, duration = lengthSeconds,
).apply { subtitle = label }
