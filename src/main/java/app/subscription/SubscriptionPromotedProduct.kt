package app.subscription

/**
 * The product a subscription offer promotes, as app.mapper.SubscriptionPromotedProductMapper builds it.
 */
data class SubscriptionPromotedProduct(
    val formattedPrice: String,
    val billingPeriod: String,
    val description: String,
)
