/*
 * Builds an Action from an ActionDto by copying five fields in constructor order. If construction
 * throws, runCatching makes the result null.
 */
package app.mapper

import app.feed.Action
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.ActionDto

class ActionDtoMapper(loggerService: Logger) : BaseMapper<ActionDto, Action>(loggerService) {

    override fun map(model: ActionDto): Action? = runCatching {
        Action(model.key, model.title, model.url, model.isSelected, model.imageUrl)
    }.getOrNull()
}
