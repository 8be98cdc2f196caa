/*
 * Maps a BadgeDto to a Badge, resolving the type by name through BadgeType.fromName and requiring
 * both type and message.
 */
package app.mapper

import app.feed.Badge
import app.feed.BadgeType
import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import tv.tou.android.datasources.remote.ott.models.BadgeDto

class BadgeMapper(loggerService: Logger) : BaseMapper<BadgeDto, Badge>(loggerService) {

    /**
     * Anything thrown while building the badge is caught, and the result is null.
     */
    override fun map(model: BadgeDto): Badge? = try {
        Badge(
            type = BadgeType.fromName(model.type.requireField("type")),
            message = model.message.requireField("message")
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}
