/*
 * Copies price, billing period and discount description into a SubscriptionPromotedProduct,
 * turning null strings into empty ones. There is no try/catch, so anything thrown while building
 * goes to the caller.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import app.subscription.SubscriptionPromotedProduct
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromotedProductDto

internal class SubscriptionPromotedProductMapper(loggerService: Logger) :
    BaseMapper<SubscriptionPromotedProductDto, SubscriptionPromotedProduct>(loggerService) {

    override fun map(model: SubscriptionPromotedProductDto) = SubscriptionPromotedProduct(
        formattedPrice = model.formattedPrice.orEmpty(),
        billingPeriod = model.billingPeriod.orEmpty(),
        description = model.discount.description.orEmpty(),
    )
}
