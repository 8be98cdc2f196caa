package pricing

/** Where a subscription offer's price is shown. */
enum class OfferDisplayType {
    PRICING_DISPLAY,
}
