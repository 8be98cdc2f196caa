/*
 * Maps a paid-message response to a message text plus an optional action mapped by
 * ActionItemDtoMapper.
 */
package app.mapper

import app.feed.PaidMessage
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.PaidMessageDto

class PaidMessageMapper(
    private val actionItemDtoMapper: ActionItemDtoMapper,
    loggerService: Logger,
) : BaseMapper<PaidMessageDto, PaidMessage>(loggerService) {
    override fun map(model: PaidMessageDto): PaidMessage? {
        // A message rejected by requireValue, or any exception from the action mapper, makes the
        // whole result null; a null action only leaves action null.
        return runCatching {
            PaidMessage(
                action = model.action?.let(actionItemDtoMapper::map),
                message = model.message.requireValue("message"),
            )
        }.getOrNull()
    }
}
