package tv.tou.android.interactors.environment.models

import java.util.Date

/**
 * The configuration's price change: from [priceChangeDate] on, subscribers whose subscription ends by then are told of
 * the new price once. Null while the settings announce none.
 */
data class PriceIncreaseConfiguration(
    val priceChangeDate: Date?
)
