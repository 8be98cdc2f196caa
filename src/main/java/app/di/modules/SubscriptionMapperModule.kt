/*
 * Dagger module, visible only within its Kotlin compilation module, that supplies
 * SubscriptionPromotedProductMapper as the DtoMapper turning SubscriptionPromotedProductDto into
 * SubscriptionPromotedProduct.
 */
package app.di.modules

import app.mapper.SubscriptionPromotedProductMapper
import app.subscription.SubscriptionPromotedProduct
import dagger.Module
import dagger.Provides
import mapping.DtoMapper
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto

/**
 * Injection sites must use exactly DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>
 * to get this mapper.
 */
@Module
internal class SubscriptionMapperModule {

    @Provides
    fun bindSubscriptionMapper(mapper: SubscriptionPromotedProductMapper):
            DtoMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct> = mapper
}
