package app.live

import app.configuration.usecase.GetAppCode
import app.device.PlatformDetector
import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo
import com.syvetro.fx.player.analytics.models.AnalyticsMediaType
import player.core.Language2
import player.core.OttMediaInfo
import player.core.TechDefaults

object LiveAnalyticsFactory {
    fun buildMediaType(
        item: LiveItemDetails,
        channelTitle: String,
        getAppCode: GetAppCode
    ): OttMediaInfo {
        return OttMediaInfo(
            id = item.id,
            streamType = toLiveType(item.programType),
            tech = TechDefaults.instance.hlsTech,
            title = getPlayerTitle(item, channelTitle),
            subtitle = getSubtitle(item),
            status = item.status.name,
            language = if (PlatformDetector.instance.isStandardDevice()) Language2.ENGLISH else Language2.FRENCH,
            feedId = item.url.toIntOrZero(),
            mediaInfo = mediaInfo(item, channelTitle),
            TOUTVCode = getAppCode(toLiveType(item.programType)),
        )
    }

    /**
     * Uses the analytics title, which differs from the player title for linear programs.
     */
    private fun mediaInfo(item: LiveItemDetails, channelTitle: String): AnalyticsMediaInfo {
        return AnalyticsMediaInfo(
            type = AnalyticsMediaType.LIVE_TOU_TV,
            id = item.programId,
            title = getAnalyticsTitle(item, channelTitle),
            extraInfo = mapOf("itemUrl" to item.url)
        )
    }
}
