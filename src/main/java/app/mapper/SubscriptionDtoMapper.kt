/*
 * Builds a Subscription from its DTO. The product goes to the injected product mapper, and each
 * date string is parsed with DateParser in the zone given by timeZone(). Product, IsActive and
 * SubscribedAt are required, while the other dates are optional. Any exception from required or
 * from a parse makes the whole result null.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import app.util.date.DateParser
import tv.tou.android.datasources.remote.ott.models.SubscriptionDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionProductDto
import tv.tou.android.domain.subscription.models.Subscription
import tv.tou.android.domain.subscription.models.SubscriptionProduct

class SubscriptionDtoMapper(
    loggerService: Logger,
    private val subscriptionProductDtoMapper: DtoMapper<SubscriptionProductDto, SubscriptionProduct>
) : BaseMapper<SubscriptionDto, Subscription>(loggerService) {

    override fun map(model: SubscriptionDto): Subscription? = runCatching {
        // The product is required twice: first as the DTO field, then as the mapper's nullable
        // result.
        Subscription(
            product = subscriptionProductDtoMapper.map(model.product.required("product")).required("product"),
            isActive = model.isActive.required("IsActive"),
            subscribedAt = model.subscribeDate
                ?.let { DateParser.parse(it, timeZone()) }
                .required("SubscribedAt"),
            unsubscribedAt = model.unsubscribeDate?.let {
                DateParser.parse(it, timeZone())
            },
            endAt = model.endDate?.let { DateParser.parse(it, timeZone()) },
            nextBillingAt = model.nextBillingDate?.let { DateParser.parse(it, timeZone()) }
        )
    }.getOrNull()
}
