package app.di.modules

import app.mapper.SubscriptionPromotedProductMapper
import dagger.Module
import dagger.Provides
import mapping.DtoMapper
import subscription.SubscriptionProduct
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto

/**
 * Injection sites must use exactly DtoMapper<SubscriptionPromotedProductDto, SubscriptionProduct>
 * to get this mapper.
 */
@Module
class SubscriptionMapperModule {

    @Provides
    fun bindSubscriptionMapper(mapper: SubscriptionPromotedProductMapper):
            DtoMapper<SubscriptionPromotedProductDto, SubscriptionProduct> = mapper
}
