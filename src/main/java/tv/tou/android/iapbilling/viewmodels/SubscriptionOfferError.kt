/*
 * Models the closed set of error states a subscription offer screen can show. Each case carries
 * the click handlers for the buttons that error offers. Some cases also carry a message, error
 * text or an OrderResult. The UI only invokes the handlers; it doesn't decide what they do.
 */
package tv.tou.android.iapbilling.viewmodels

import app.navigation3.OrderResult

sealed class SubscriptionOfferError {

  data class GooglePlayError(
    val message: String,
    val onHelpClicked: () -> Unit,
    val onRetryButtonClicked: () -> Unit,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()

  data class PurchaseError(
    val event: OrderResult,
    val onHelpClicked: () -> Unit,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()

  data class AlreadyPurchasedError(
    val onRestoreClicked: () -> Unit,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()

  data class NoEmailError(
    val onHelpClicked: () -> Unit,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()

  data class WrongApplicationError(
    val error: String,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()

  data class KillSwitchActiveError(
    val onSubscribeClicked: () -> Unit,
    val onBackClicked: () -> Unit
  ) : SubscriptionOfferError()
}
