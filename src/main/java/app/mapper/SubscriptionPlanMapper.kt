/*
 * Maps a SubscriptionPlanDto to a SubscriptionPlan with its payment type, feature descriptions and
 * an optional discount. A failure in the plan itself goes to the caller, while a bad discount only
 * drops the discount.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import app.util.date.DateParser
import tv.tou.android.datasources.remote.ott.models.DiscountDto
import tv.tou.android.datasources.remote.ott.models.FeatureDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionPlanDto
import tv.tou.android.domain.subscription.models.Discount
import tv.tou.android.domain.subscription.models.PaymentType
import tv.tou.android.domain.subscription.models.SubscriptionPlan

internal class SubscriptionPlanMapper(
    loggerService: Logger
) : BaseMapper<SubscriptionPlanDto, SubscriptionPlan>(loggerService) {

    // A discount that cannot be mapped is dropped instead of failing the whole plan
    private fun mapDiscount(discountDto: DiscountDto): Discount? {
        // endDate is parsed by DateParser with timeZone(). A null endDate stays null instead of
        // failing.
        return try {
            Discount(
                productPlanId = discountDto.productPlanId,
                description = discountDto.description.orEmpty(),
                endDate = discountDto.endDate?.let { DateParser.parse(it, timeZone()) },
            )
        } catch (e: Throwable) {
            Result.Failure(e)
            null
        }
    }

    /**
     * Features without a description return null and are left out by mapNotNull in map. A null
     * features list becomes empty.
     */
    private fun mapFeature(featureDto: FeatureDto): String? = featureDto.description

    override fun map(model: SubscriptionPlanDto): SubscriptionPlan {
        return try {
            SubscriptionPlan(
                id = model.productPlanId,
                name = model.name,
                paymentType = PaymentType(model.paymentType.requireField("PaymentType")),
                features = model.features?.mapNotNull { mapFeature(it) }.orEmpty(),
                discount = model.discount?.let { mapDiscount(it) },
            )
        } catch (e: Throwable) {
            // The non-null return type rules out returning null here, so the error goes out
            // through getOrThrow.
            Result.Failure(e).getOrThrow()
        }
    }
}
