package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import app.subscription.PromoType
import app.subscription.SubscriptionPromo
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromoDto

internal class SubscriptionPromoMapper(loggerService: Logger) :
    BaseMapper<SubscriptionPromoDto, SubscriptionPromo>(loggerService) {

    /**
     * Both promo and endDate are required; either missing yields null. endAt keeps the DTO value
     * without parsing.
     */
    override fun map(model: SubscriptionPromoDto): SubscriptionPromo? = try {
        SubscriptionPromo(
            type = PromoType.fromValue(model.promo.requireField("Type")),
            endAt = model.endDate.requireField("EndAt")
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}
