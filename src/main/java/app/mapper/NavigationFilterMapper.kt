package app.mapper

import app.feed.NavigationFilter
import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.NavigationFilterDto

/**
 * Maps a show page's filter tab ([NavigationFilterDto]) to [NavigationFilter]: its title and url.
 */
class NavigationFilterMapper(loggerService: Logger) : BaseMapper<NavigationFilterDto, NavigationFilter>(loggerService) {

    override fun map(model: NavigationFilterDto): NavigationFilter = NavigationFilter(title = model.title, url = model.url)
}
