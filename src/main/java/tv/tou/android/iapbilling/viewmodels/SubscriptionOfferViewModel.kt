/*
 * Turns the billing service's pricing result into text and visibility flows for a subscription
 * offer screen. A subclass calls fetchSubscriptionInfo, which writes the private mutable flows.
 * The public read-only flows and the combined visibility flows derive from them and are collected
 * eagerly in viewModelScope from construction. A failed fetch only clears pricingAvailable and
 * leaves earlier text in place. The billing service is released when the ViewModel is cleared.
 */
package tv.tou.android.iapbilling.viewmodels

import androidx.lifecycle.viewModelScope
import billing.InAppBillingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import theme.ButtonLabels
import ott.android.component.shared.viewmodels.OttBaseViewModel
import pricing.OfferDisplayType
import pricing.PriceStatus
import app.resources.ResourceProvider
import result.ApiResult
import strings.PluralStrings
import app.databinding3.StringResources

/**
 * Common ViewModel for managing pricing information for subscription offers and their associated
 * trials.
 *
 * Provides flows for displaying price, trial duration, and related notices.
 *
 * @property inAppBillingService Provides access to pricing data used to populate the models.
 */
open class SubscriptionOfferViewModel(
  private val inAppBillingService: InAppBillingService,
  private val resourcesService: ResourceProvider
) : OttBaseViewModel() {

  /**
   * Stays empty until a non-hidden price status supplies a notice string, and an empty notice
   * hides the price.
   */
  private val notice = MutableStateFlow("")
  val noticeFlow = notice.asStateFlow()

  private val pricingAvailable = MutableStateFlow(true)
  private val priceText = MutableStateFlow("")

  val priceTextFlow = priceText.asStateFlow()

  /** True when the store's price is a discounted one (a coupon or promotion applies). */
  private val couponApplied = MutableStateFlow(false)
  val couponAppliedFlow = couponApplied.asStateFlow()
  /**
   * The price shows only while the last fetch succeeded and a notice exists, so a Hidden price
   * status on a first fetch keeps it hidden. The initial value true holds only until the combined
   * flow first emits.
   */
  val isSubscriptionPriceVisible = combine(pricingAvailable, noticeFlow) { isPricingAvailable, notice ->
    isPricingAvailable && notice.isNotEmpty()
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Eagerly,
    initialValue = true
  )

  private val messageText = MutableStateFlow("")
  val messageTextFlow = messageText.asStateFlow()

  /**
   * Protected so subclasses can build on it; it is true whenever messageText holds a trial label.
   */
  protected val messageVisibleState = messageText.map { it.isNotEmpty() }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Eagerly,
    initialValue = false
  )
  val messageVisible = messageVisibleState

  /**
   * The trial duration shows only when the fetch succeeded and a trial message was set.
   */
  val isFreeTrialDurationVisible = combine(pricingAvailable, messageVisibleState) { available, visible ->
    available && visible
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.Eagerly,
    initialValue = false
  )

  protected suspend fun fetchSubscriptionInfo() {
    val pricingResult = inAppBillingService.getPricing(OfferDisplayType.PRICING_DISPLAY)
    // Set before the result is inspected, so the visibility flows turn off even on Failure, where
    // nothing else is written.
    pricingAvailable.value = pricingResult.isSuccess
    when (pricingResult) {
      is ApiResult.Success -> {
        val info = pricingResult.value
        priceText.emit(info.priceText)
        couponApplied.value = info.priceStatus is PriceStatus.Discounted
        // Hidden maps to no resource, so the let below leaves notice at its previous value, which
        // is empty unless an earlier fetch set it.
        val priceNoticeResource = when (info.priceStatus) {
          is PriceStatus.Discounted -> StringResources.priceNoticeDiscounted
          is PriceStatus.Regular -> StringResources.priceNoticeRegular
          is PriceStatus.Free -> StringResources.priceNoticeFree
          is PriceStatus.Hidden -> null
        }
        priceNoticeResource?.let { notice.value = resourcesService.getString(it) }
        // Discounted and Free trials each produce a plural label from the trial count. Any other
        // status stores an empty message, which turns messageVisible and the trial duration line
        // off.
        when (val trialStatus = info.trialStatus) {
          is PriceStatus.Discounted -> messageText.emit(
            resourcesService.getQuantityString(
              PluralStrings.trialDurationDiscounted,
              ButtonLabels.trialDurationLabel,
              trialStatus.count,
              trialStatus.count
            )
          )

          is PriceStatus.Free -> messageText.emit(
            resourcesService.getQuantityString(
              PluralStrings.trialDurationFree,
              ButtonLabels.trialDurationLabel,
              trialStatus.count,
              trialStatus.count
            )
          )

          else -> messageText.emit("")
        }
      }

      is ApiResult.Failure -> Unit
    }
  }

  override fun onCleared() {
    super.onCleared()
    // The service is released after super.onCleared, once this ViewModel will fetch no more
    // pricing.
    inAppBillingService.release()
  }
}
