/*
 * Decides whether a subscribed user should see the price increase dialog. It combines the
 * configured priceChangeDate, the subscription end, the payment type and the seen flag written by
 * PriceIncreaseUIManager. Any single disqualifier makes the negated OR return false.
 */
package app.priceincrease

import configuration.MailingListHolder
import session.AppSession as SessionProfile
import app.subscription.PaymentMethod
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import preferences.PreferenceDataStoreService
import tv.tou.android.interactors.environment.models.PriceIncreaseConfiguration

class PriceIncreaseUseCase(
    private val configurationRepository: MailingListHolder<PriceIncreaseConfiguration>,
    private val preferenceDataStoreService: PreferenceDataStoreService,
) {
    suspend fun shouldShowPriceIncrease(user: SessionProfile?): Boolean {
        val startDate =
            configurationRepository.load().priceChangeDate
        // endAt is converted at a UTC offset before it is compared with the configured date's
        // instant.
        val endDate = user?.subscription?.endAt?.toInstant(ZoneOffset.UTC)
        val paymentMethod = user?.subscription?.product?.plan?.paymentType?.let(PaymentMethod::of)
        // A null user or an unsubscribed user returns false before the preference is read.
        if (user?.isSubscribed != true) return false
        // Shown once, to card or Google payers whose subscription ends by the price change date, once that date has passed
        return !(userHasSeenPriceIncreaseDialog(user) ||
            endDate == null ||
            startDate == null ||
            endDate.isAfter(startDate.toInstant()) ||
            paymentMethod !in listOf(PaymentMethod.CREDIT_CARD, PaymentMethod.GOOGLE) ||
            Date().before(startDate))
    }

    /**
     * Blocks on the preference flow and takes its first emission. A value that was never stored
     * comes back null, which is treated as false.
     */
    private suspend fun userHasSeenPriceIncreaseDialog(user: SessionProfile): Boolean =
        runBlocking {
            preferenceDataStoreService.getValue(
                "PREF_KEY_PRICE_INCREASE_DIALOG_SEEN", Boolean::class
            )
        }.first() ?: false
}
