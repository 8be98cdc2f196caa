package app.subscription

import tv.tou.android.domain.subscription.models.PaymentType

/** How a subscription is paid, for the payments the program tells apart (the price increase notice). */
enum class PaymentMethod {
    CREDIT_CARD,
    GOOGLE;

    companion object {
        /** The method a plan's payment type names (the profile service gives the name); null for any other. */
        fun of(type: PaymentType): PaymentMethod? = entries.firstOrNull { it.name == type.value }
    }
}
