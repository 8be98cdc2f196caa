/*
 * Wraps the plan of a SubscriptionProductDto into a SubscriptionProduct by delegating to the
 * injected plan mapper. Any failure is passed on to the caller.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import mapping.DtoMapper
import result.Result
import tv.tou.android.datasources.remote.ott.models.SubscriptionPlanDto
import tv.tou.android.datasources.remote.ott.models.SubscriptionProductDto
import tv.tou.android.domain.subscription.models.SubscriptionPlan
import tv.tou.android.domain.subscription.models.SubscriptionProduct

internal class SubscriptionProductMapper(
    loggerService: Logger,
    private val subscriptionPlanDtoMapper: DtoMapper<SubscriptionPlanDto, SubscriptionPlan>
) : BaseMapper<SubscriptionProductDto, SubscriptionProduct>(loggerService) {

    override fun map(model: SubscriptionProductDto): SubscriptionProduct {
        return try {
            // requireField is applied twice, to the DTO's plan and to the mapped plan, because
            // DtoMapper.map may return null, as MailingListsSettingsMapper's does.
            SubscriptionProduct(
                plan = subscriptionPlanDtoMapper.map(model.plan.requireField("plan")).requireField("plan")
            )
        } catch (e: Throwable) {
            Result.Failure(e).getOrThrow()
        }
    }
}
