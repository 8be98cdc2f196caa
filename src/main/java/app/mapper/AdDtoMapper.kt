/*
 * Turns either kind of AdDto into an Ad2 with an ad tag URL and a new HashMap copied from
 * adParameters. VOD ads take the URL from ima, live ads from preroll.
 */
package app.mapper

import app.ads.Ad2
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.AdDto

class AdDtoMapper(loggerService: Logger) : BaseMapper<AdDto, Ad2>(loggerService) {

    /**
     * The when covers both subtypes, so the result is never null. A missing source only leaves
     * that field null.
     */
    override fun map(model: AdDto): Ad2 = when (model) {
        is AdDto.VodAdsDto -> Ad2(
            adTagUrl = model.ima?.url,
            adParams = model.adParameters?.let { HashMap<String, String>(it) }
        )
        is AdDto.LiveAdsDto -> Ad2(
            adTagUrl = model.preroll?.url,
            adParams = model.adParameters?.let { HashMap<String, String>(it) }
        )
    }
}
