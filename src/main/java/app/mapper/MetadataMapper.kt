package app.mapper

import app.feed.Credit
import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import app.validation.Validation
import show.Metadata
import tv.tou.android.datasources.remote.ott.models.MetadataDto

class MetadataMapper(loggerService: Logger) : BaseMapper<MetadataDto, Metadata>(loggerService) {

    override fun map(model: MetadataDto): Metadata? = try {
        // A null credits list stays null rather than becoming empty. Any throwable during
        // construction makes the whole result null.
        Metadata(
            credits = model.credits?.map { creditDto ->
                Credit(
                    title = creditDto.title,
                    peoples = creditDto.peoples
                )
            },
            country = model.country,
            airDate = model.airDate,
            productionYear = model.productionYear,
            copyright = Validation.nonNullOrEmpty(model.copyright),
            duration = model.duration,
            rating = model.rating,
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}
