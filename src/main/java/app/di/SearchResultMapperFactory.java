/*
 * Supplies the DtoMapper from SearchPagedResultDto to ContentItem, obtained by passing a
 * SearchPagedResultDtoMapper to DtoMapperModule.mapSearchPagedResult. get() resolves the mapper
 * from its provider each time and delegates to the static proxy method.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import app.mapper.SearchPagedResultDtoMapper;
import app.search.ContentItem;
import tv.tou.android.datasources.remote.ott.models.SearchPagedResultDto;

public final class SearchResultMapperFactory implements Factory<DtoMapper<SearchPagedResultDto, ContentItem>> {
    private final DtoMapperModule module;

    private final Provider<SearchPagedResultDtoMapper> mapperProvider;

    public SearchResultMapperFactory(DtoMapperModule dtoMapperModule, Provider<SearchPagedResultDtoMapper> mapperProvider) {
        this.module = dtoMapperModule;
        this.mapperProvider = mapperProvider;
    }

    public static DtoMapper<SearchPagedResultDto, ContentItem> proxyProvideSearchResultMapper(DtoMapperModule dtoMapperModule, SearchPagedResultDtoMapper searchPagedResultDtoMapper) {
        // checkNotNullFromProvides throws a NullPointerException if mapSearchPagedResult returns
        // null, so no null mapper is returned.
        return Preconditions.checkNotNullFromProvides(dtoMapperModule.mapSearchPagedResult(searchPagedResultDtoMapper));
    }

    @Override
    public DtoMapper<SearchPagedResultDto, ContentItem> get() {
        return proxyProvideSearchResultMapper(this.module, this.mapperProvider.get());
    }
}
