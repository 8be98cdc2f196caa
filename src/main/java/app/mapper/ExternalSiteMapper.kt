/*
 * Maps an external-site response to a title and URL pair, returning null instead of throwing when
 * it cannot be built.
 */
package app.mapper

import app.feed.ExternalSite
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.ExternalSiteDto

class ExternalSiteMapper(loggerService: Logger) :
    BaseMapper<ExternalSiteDto, ExternalSite>(loggerService) {
    override fun map(model: ExternalSiteDto): ExternalSite? {
        // Any exception thrown while building, including one from either requireValue call,
        // becomes null, so the site is dropped.
        return runCatching {
            ExternalSite(
                title = model.title.requireValue("title"),
                url = model.url.requireValue("URL")
            )
        }.getOrNull()
    }
}
