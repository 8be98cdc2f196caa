package app.mapper

import app.logging2.Logger
import collection.Collection2
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.CollectionDto

/**
 * Maps a collection or category page's [CollectionDto] to [Collection2]: its header lineup as the page's feed item;
 * a page without a header gives none. The label is not sent: OttRemote applies it.
 */
class CollectionMapper(
    loggerService: Logger,
    private val lineupSectionMapper: LineupSectionMapper,
) : BaseMapper<CollectionDto, Collection2>(loggerService) {

    override fun map(model: CollectionDto): Collection2 =
        Collection2(feedItem = model.header?.let(lineupSectionMapper::map))
}
