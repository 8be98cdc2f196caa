package subscriptions

/**
 * The store's subscription offer as the TV subscription screen shows it: the price as the store formats it (with
 * its currency) and the free trial's length, [freeTrialPeriod] days (0 without a free trial).
 */
data class SubscriptionInfo(private val price: String, val freeTrialPeriod: Int) {
    /** The free trial's unit, written after [freeTrialPeriod]. */
    val trialDays: String get() = if (freeTrialPeriod == 1) "day" else "days"

    fun getPriceWithCurrencyCode(): String = price
}
