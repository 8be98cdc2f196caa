/*
 * Converts one live lineup item DTO into a LiveItem. The required URL may gain an autoplay flag
 * before a feed id is parsed from it. The air date becomes startAt only for items that are not
 * VOD-enabled. Images are chosen by type for ImageDtoMapper. The badge and the next schedule item
 * go to their own mappers.
 */
package app.mapper

import android.net.Uri
import app.feed.Badge
import app.feed.ItemType
import app.feed.Tier
import app.device.PlatformDetector
import app.feed.ProgramType
import app.live.model.LiveItem
import app.live.feed.parseFeedId
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import app.mapper.util.findImageByType
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import tv.tou.android.datasources.remote.ott.models.BadgeDto
import tv.tou.android.datasources.remote.ott.models.LiveLineupItemDto

class LiveLineupItemDtoMapper(
    loggerService: Logger,
    private val imageDtoMapper: ImageDtoMapper,
    private val nextItemDtoMapper: NextItemMapper,
    private val badgeDtoMapper: DtoMapper<BadgeDto, Badge>
) : BaseMapper<LiveLineupItemDto, LiveItem>(loggerService) {

    /**
     * Adds autoplay=1 only on Android TV and only when the URL has no autoplay parameter at all,
     * so an existing value, even 0, is kept. For example, a URL ending in ?id=5 ends in
     * ?id=5&autoplay=1.
     */
    private fun String.addAutoplayParam(): String {
        val uri: Uri = Uri.parse(this)
        return uri.getQueryParameter("autoplay").let { autoplay ->
            if (autoplay == null && PlatformDetector.isAndroidTv()) {
                uri.buildUpon().appendQueryParameter("autoplay", "1").build().toString()
            } else {
                this
            }
        }
    }

    /**
     * The fallback reads the date with its UTC offset, or as UTC when it has none. A shape that is
     * not an ISO date-time fails the second parse, and that exception escapes map.
     */
    private fun parseAirDate(dateString: String): Instant {
        // Instant.parse handles the usual UTC form ending in Z. A time of 10:00 with offset -05:00
        // falls to the fallback and becomes 15:00 UTC.
        return try {
            Instant.parse(dateString)
        } catch (e: DateTimeParseException) {
            // Read the date with its offset, or as UTC without one, then convert it to an instant
            DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneOffset.UTC).parse(dateString, Instant::from)
        }
    }

    override fun map(model: LiveLineupItemDto): LiveItem {
        // The autoplay flag is added first, so parseFeedId reads the same final URL that the item
        // stores.
        val url = model.url.required("url").addAutoplayParam()
        val airDate = model.airDate?.let { parseAirDate(it) }
        val isVodEnabled = model.isVodEnabled
        // A VOD-enabled item gets no startAt even when it has an air date. The date is still
        // parsed, so a malformed date fails map in both cases.
        val startAt = if (isVodEnabled) null else airDate

        return LiveItem(
            id = model.key ?: "",
            idMedia = model.idMedia ?: "",
            title = model.title ?: "",
            infoTitle = model.infoTitle,
            callToActionTitle = model.callToActionTitle,
            streamTitle = model.streamTitle ?: "",
            description = model.description ?: "",
            url = url,
            type = ItemType.from(model.type),
            logo = model.images.findImageByType("logo")?.let { imageDtoMapper.map(it) },
            network = model.images.findImageByType("network")?.let { imageDtoMapper.map(it) },
            image = model.images.findImageByType("card")?.let { imageDtoMapper.map(it) },
            tier = Tier.fromName(model.tier),
            badge = model.badge?.let { badgeDtoMapper.map(it) },
            startAt = startAt,
            rating = model.rating,
            isVideoDescriptionAvailable = model.videoDescriptionAvailable,
            isClosedCaptionAvailable = model.closedCaptionAvailable,
            nextProgram = model.nextScheduleItem?.let { nextItemDtoMapper.map(it) },
            feedId = parseFeedId(url),
            gracenoteId = model.gracenoteId?.toString(),
            isVodEnabled = isVodEnabled
        )
    }

    /**
     * LineupDtoMapper calls this so each item carries the lineup's feed type. copy keeps every
     * other mapped field.
     */
    fun withFeedType(itemDto: LiveLineupItemDto, feedType: ProgramType?): LiveItem {
        return map(itemDto).copy(feedType = feedType)
    }

    companion object
}
