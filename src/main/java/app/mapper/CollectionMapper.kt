package app.mapper

import app.logging2.Logger
import app.mapper.util.findImageByType
import collection.Collection2
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.CollectionDto

/**
 * Maps a collection or category page's [CollectionDto] to [Collection2]: its header lineup as the page's feed item;
 * a page without a header gives none; its title, description, background and logo images, filters (the actions) and
 * whether it has ads, as sent. The label is not sent: OttRemote applies it.
 */
class CollectionMapper(
    loggerService: Logger,
    private val lineupSectionMapper: LineupSectionMapper,
    private val imageDtoMapper: ImageDtoMapper = ImageDtoMapper(loggerService),
    private val actionDtoMapper: ActionDtoMapper = ActionDtoMapper(loggerService),
) : BaseMapper<CollectionDto, Collection2>(loggerService) {

    override fun map(model: CollectionDto): Collection2 =
        Collection2(
            feedItem = model.header?.let(lineupSectionMapper::map),
            title = model.title,
            description = model.description,
            image = model.images.findImageByType("background")?.let(imageDtoMapper::map),
            logo = model.images.findImageByType("logo")?.let(imageDtoMapper::map),
            filters = model.actions?.mapNotNull(actionDtoMapper::map),
            hasAds = model.hasAds,
        )
}
