/*
 * Builds a LiveLineup from its DTO. The feed type string is matched to a ProgramType once, and
 * every item goes through LiveLineupItemDtoMapper.withFeedType so it carries that same type. The
 * network image is passed through ImageDtoMapper.
 */
package app.mapper

import app.feed.ProgramType
import app.live.feed.LiveLineup
import app.logging2.Logger
import mapping.BaseMapper
import app.mapper.util.findImageByType
import tv.tou.android.datasources.remote.ott.models.LiveLineupItemDtoIEnumerableLineupDto

class LineupDtoMapper(
    loggerService: Logger,
    private val liveLineupItemDtoMapper: LiveLineupItemDtoMapper,
    private val imageDtoMapper: ImageDtoMapper
) : BaseMapper<LiveLineupItemDtoIEnumerableLineupDto, LiveLineup>(loggerService) {

    override fun map(model: LiveLineupItemDtoIEnumerableLineupDto): LiveLineup {
        // An unknown or null feedType finds no match and gives null. That null is then stored on
        // the lineup and on every item.
        val feedType = ProgramType.values().find {
            it.value == model.feedType
        }

        return LiveLineup(
            title = model.title ?: "",
            key = model.key ?: "",
            items = model.items.required("items").map {
                // Each item is mapped in full and then copied with the lineup's shared feed type.
                liveLineupItemDtoMapper.withFeedType(it, feedType)
            },
            network = model.images.findImageByType("network")?.let { imageDtoMapper.map(it) },
            feedType = feedType
        )
    }

    companion object
}
