/*
 * Turns an ActionItemDto into an ActionItem by resolving its tier names with Tier.fromName and its
 * type string with HubActionType.from. The url, label, action and isExternal fields pass through
 * unchanged.
 */
package app.mapper

import app.feed.ActionItem
import app.feed.HubActionType
import app.feed.Tier
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.ActionItemDto

class ActionItemDtoMapper(
    loggerService: Logger
) : BaseMapper<ActionItemDto, ActionItem>(loggerService) {

    /**
     * If HubActionType.from throws on any value, the whole ActionItem becomes null.
     */
    override fun map(model: ActionItemDto): ActionItem? = runCatching {
        // Tiers are mapped one by one and keep their order. If Tier.fromName throws for any single
        // entry, the whole item is dropped, not just that tier.
        ActionItem(
            url = model.url,
            label = model.label,
            applicableTiers = model.applicableTiers.map { item -> Tier.fromName(item) },
            type = HubActionType.from(model.type),
            typeValue = model.action,
            isExternal = model.isExternal
        )
    }.getOrNull()
}
