/*
 * Maps a SubscriptionPromoDto to a SubscriptionPromo, wrapping promo in Promo and keeping endDate
 * as given. Both fields go through requireField, and any throwable during construction makes the
 * result null.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import result.Result
import tv.tou.android.datasources.remote.ott.models.SubscriptionPromoDto
import tv.tou.android.domain.subscription.models.Promo
import tv.tou.android.domain.subscription.models.SubscriptionPromo

internal class SubscriptionPromoMapper(loggerService: Logger) :
    BaseMapper<SubscriptionPromoDto, SubscriptionPromo>(loggerService) {

    override fun map(model: SubscriptionPromoDto): SubscriptionPromo? = try {
        SubscriptionPromo(
            type = Promo(model.promo.requireField("Type")),
            endAt = model.endDate.requireField("EndAt")
        )
    } catch (e: Throwable) {
        Result.Failure(e)
        null
    }
}
