package app.mapper

import app.feed.CardItem
import app.feed.ImageRatio
import app.feed.ItemType
import app.feed.Tier
import app.feed.toMediaPlaybackStatus
import app.logging2.Logger
import app.ui.cards.CardLayout
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.LineupV2Dto
import tv.tou.android.datasources.remote.ott.models.MediaPlaybackLineupItemDto

/**
 * Maps a viewer's lineup of watched media (my views) to [CardLayout]: its items in order, each with its playback status
 * when the backend sends one, and the ratio named by cardImageType.
 */
class LineupV2Mapper(
    loggerService: Logger,
    private val badgeDtoMapper: BadgeMapper,
    private val imageDtoMapper: ImageDtoMapper,
    private val completionStatusMapper: CompletionStatusMapper,
) : BaseMapper<LineupV2Dto<MediaPlaybackLineupItemDto>, CardLayout>(loggerService) {

    override fun map(model: LineupV2Dto<MediaPlaybackLineupItemDto>): CardLayout =
        CardLayout(items = model.items.orEmpty().map(::mapItem), cardRatio = ImageRatio.fromValue(model.cardImageType))

    /** One watched media as a card; title and url are required, as LineupItemDtoMapper requires them. */
    private fun mapItem(item: MediaPlaybackLineupItemDto): CardItem {
        val url = requireField(item.url, "Url")
        return CardItem(
            tier = Tier.fromName(item.tier),
            genre = item.infoTitle ?: "",
            cardImage = item.images?.get(ImageRatio.CARD.value)?.let(imageDtoMapper::map),
            backgroundImage = item.images?.get(ImageRatio.BACKGROUND.value)?.let(imageDtoMapper::map),
            logoImage = item.images?.get(ImageRatio.LOGO.value)?.let(imageDtoMapper::map),
            type = ItemType.from(item.type ?: ""),
            contentType = null,
            id = item.formattedIdMedia,
            itemId = requireField(item.title, "Title"),
            imageId = item.key,
            synopsis = item.description,
            assetUrl = url,
            badge = item.badge?.let(badgeDtoMapper::map),
            airDate = null,
            nextScheduleItem = null,
            playbackStatus = item.completionStatus?.let { toMediaPlaybackStatus(completionStatusMapper.map(it), url) },
        )
    }
}
