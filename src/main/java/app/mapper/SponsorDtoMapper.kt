/*
 * Copies a SponsorDto into a Sponsor. An empty title becomes null through nullIfEmpty, and url,
 * altText and destinationUrl pass through unchanged. An exception during construction makes the
 * result null.
 */
package app.mapper

import app.feed.Sponsor
import app.logging2.Logger
import mapping.BaseMapper
import app.util2.nullIfEmpty
import tv.tou.android.datasources.remote.ott.models.SponsorDto

class SponsorDtoMapper(loggerService: Logger) : BaseMapper<SponsorDto, Sponsor>(loggerService) {

    override fun map(model: SponsorDto): Sponsor? = runCatching {
        Sponsor(
            title = model.title?.nullIfEmpty(),
            url = model.url,
            altText = model.altText,
            destinationUrl = model.destinationUrl
        )
    }.getOrNull()
}
