/*
 * Builds Sponsors from a SponsorsDto. Each label becomes null when empty and is uppercased
 * otherwise, and both sponsor lists are mapped through the injected sponsor mapper.
 */
package app.mapper

import app.feed.Sponsors
import app.feed.Sponsor
import app.util2.nullIfEmpty
import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import tv.tou.android.datasources.remote.ott.models.SponsorDto
import tv.tou.android.datasources.remote.ott.models.SponsorsDto

class SponsorsDtoMapper(
    loggerService: Logger,
    private val sponsorDtoMapper: DtoMapper<SponsorDto, Sponsor>
) : BaseMapper<SponsorsDto, Sponsors>(loggerService) {

    override fun map(model: SponsorsDto): Sponsors? = runCatching {
        // mapNotNullTo drops sponsors that the item mapper maps to null, so a list keeps its order
        // but may shrink. A null source list stays null rather than becoming empty.
        Sponsors(
            label = model.label?.nullIfEmpty()?.uppercase(),
            sponsors = model.sponsors?.mapNotNullTo(mutableListOf()) { sponsorDtoMapper.map(it) },
            secondaryLabel = model.secondaryLabel?.nullIfEmpty()?.uppercase(),
            secondarySponsors = model.secondarySponsors?.mapNotNullTo(mutableListOf()) { sponsorDtoMapper.map(it) }
        )
    }.getOrNull()
}
