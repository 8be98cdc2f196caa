/*
 * Turns a live item and its channel title into the player's media description and the analytics
 * record nested inside it. The stream type comes from the item's feed type and is used twice: once
 * as the media type, once to look up the app code. Player and analytics titles come from the
 * shared title helpers, so both follow the same linear-versus-event rules.
 */
package app.live

import app.configuration.usecase.GetAppCode
import app.device.PlatformDetector
import app.live.model.LiveItem
import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo
import com.syvetro.fx.player.analytics.models.AnalyticsMediaType
import player.core.Language2
import player.core.OttMediaInfo
import player.core.TechDefaults

object LiveAnalyticsFactory {
    fun buildMediaType(
        item: LiveItem,
        channelTitle: String,
        getAppCode: GetAppCode
    ): OttMediaInfo {
        // Content language is English on standard devices and French everywhere else, whatever the
        // item's own language is.
        return OttMediaInfo(
            mediaId = item.idMedia,
            mediaType = toLiveType(item.feedType),
            tech = TechDefaults.hlsTech,
            title = getPlayerTitle(item, channelTitle),
            subTitle = getSubtitle(item),
            tier = item.tier.name,
            contentLanguage = if (PlatformDetector.isStandardDevice()) Language2.ENGLISH else Language2.FRENCH,
            liveStreamId = item.feedId,
            analyticsInfo = mediaInfo(item, channelTitle),
            appCode = getAppCode.getAppCode(toLiveType(item.feedType)),
        )
    }

    /**
     * Every item is reported under a single fixed live analytics type, and the item's URL goes
     * into the extra info under the "itemUrl" key.
     */
    private fun mediaInfo(item: LiveItem, channelTitle: String): AnalyticsMediaInfo {
        return AnalyticsMediaInfo(
            type = AnalyticsMediaType.LIVE_TOU_TV,
            id = item.id,
            title = getAnalyticsTitle(item, channelTitle),
            extraInfo = mapOf("itemUrl" to item.url)
        )
    }
}
