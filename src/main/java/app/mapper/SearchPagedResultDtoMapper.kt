package app.mapper

import app.logging2.Logger
import app.search.ContentItem
import app.search.SearchItem
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto

/**
 * The results of one search page, in the backend's order; a result without an image keeps a null image.
 */
class SearchPagedResultDtoMapper(loggerService: Logger, private val imageDtoMapper: ImageDtoMapper) :
    BaseMapper<SearchPagedResultDto, ContentItem>(loggerService) {

    override fun map(model: SearchPagedResultDto): ContentItem? = runCatching {
        ContentItem(
            items = model.result.map {
                SearchItem(title = it.title, image = it.image?.let { image -> imageDtoMapper.map(image) }, url = it.url)
            },
        )
    }.getOrNull()
}
