package pricing

/** How a price (or a free trial) is shown: count is the number of days it lasts. */
sealed class PriceStatus {
    data class Discounted(val count: Int) : PriceStatus()
    data object Regular : PriceStatus()
    data class Free(val count: Int) : PriceStatus()
    data object Hidden : PriceStatus()
}

/** The store product's price and free trial as the subscription offer shows them. */
data class PricingInfo(
    val productId: String,
    val priceText: String,
    val priceStatus: PriceStatus,
    val trialStatus: PriceStatus,
)
