package app.billing

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.inappbilling.models.SubscriptionSettingDto
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings

/**
 * Maps [SubscriptionSettingDto] from remote API model to [SubscriptionSettings] domain model.
 * Absent fields default to inactive and one retry; the product is the value of the entry named
 * "Extra" (entries missing a name or value are dropped, the last of a repeated name wins).
 */
class SubscriptionSettingDtoMapper(
    loggerService: Logger
) : BaseMapper<SubscriptionSettingDto, SubscriptionSettings>(loggerService) {

    override fun map(model: SubscriptionSettingDto): SubscriptionSettings {
        val productIds = model.productIds
            ?.mapNotNull { productId -> productId.value?.let { value -> productId.name?.let { it to value } } }
            ?.toMap()
            .orEmpty()
        return SubscriptionSettings(
            isActive = model.isActive ?: false,
            subscriptionProductId = productIds["Extra"],
            retryCount = model.retryCount ?: 1
        )
    }
}
