/*
 * Wraps the Google Play Billing client for one subscription product, whose ID comes from
 * subscription settings. The three remote calls first get a connected BillingClient from
 * billingProvider and return its failure unchanged if the connection fails. Product data flows
 * through getProductDetails, then selectOffer, which picks the offer that holds the cheapest
 * pricing phase; from that offer the code either builds price details or launches the purchase
 * flow. The purchase flow launches Google's UI on the top activity, waits for billingProvider to
 * deliver the purchase result, logs it and disconnects. Raw billing purchases become Purchase2
 * built from the first purchase and its first product.
 */
package billing.google

import app.billing.result.BillingPurchaseResult
import purchase.PurchaseError as ApiError
import purchase.PurchaseSource as BillingSource
import purchase.Purchase2
import app.billing.model.PurchaseState
import app.billing.model.SubscriptionDetails
import app.billing.model.Unspecified
import result.ApiResult
import app.subscription2.SubscriptionLogger
import tv.tou.android.domain.inappbilling.models.SubscriptionSettings
import activity.TopActivityService
import configuration.MailingListHolder
import billing.errors.BillingErrorMapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import dispatch.AvailableDispatchers
import kotlinx.coroutines.withContext
import media.repository.MediaRepository
import media.repository.ResponseMessages

/**
 * subscriptionSettingsProvider supplies the product ID to query, and
 * googleBillingErrorNameProvider is passed to BillingErrorMapper whenever a billing response code
 * becomes an ApiError.
 */
class GoogleInAppBillingRemote(
    private val billingProvider: BillingProvider,
    private val topActivityService: TopActivityService,
    private val subscriptionSettingsProvider: MailingListHolder<SubscriptionSettings?>,
    private val dispatchers: AvailableDispatchers,
    private val inAppBillingEventLoggerService: SubscriptionLogger,
    private val googleBillingErrorNameProvider: ResponseMessages
) : MediaRepository {

    /**
     * Builds the price and billing periods for display: connect, load product details, pick the
     * offer with the cheapest phase, then split that offer's phases into an optional free
     * introductory phase and a base phase.
     */
    override suspend fun getSubscriptionDetails(
        source: BillingSource
    ): ApiResult<SubscriptionDetails, ApiError> {
        return when (val connection = billingProvider.connect(source)) {
            is ApiResult.Failure -> ApiResult.Failure(connection.error)
            is ApiResult.Success -> {
                val billingClient = connection.value
                when (val result = getProductDetails(billingClient, source)) {
                    is ApiResult.Failure -> ApiResult.Failure(result.error)
                    is ApiResult.Success -> {
                        val productDetails = result.value
                        val offerDetails = productDetails.subscriptionOfferDetails
                            ?: return ApiResult.Failure(ApiError.ProductError.Message("Product has no offer"))
                        val offerDetail = selectOffer(offerDetails)
                            ?: return ApiResult.Failure(ApiError.ProductError.Message("Product has no offer"))
                        // Sorting by price puts the cheapest phase first and the dearest last. For
                        // phases [P1M at 4990000, P1W at 0], introductoryDetail is the P1W phase
                        // and mainDetail is the P1M phase. With a single free phase, both values
                        // are that same phase.
                        val pricingPhases =
                            offerDetail.pricingPhases.pricingPhaseList.sortedBy { it.priceAmountMicros }
                        // An introductory phase counts only when it is free; a cheaper but paid
                        // first phase gives no offerPlan.
                        val introductoryDetail = pricingPhases.firstOrNull()
                            .takeIf { it?.priceAmountMicros == 0L }
                        val mainDetail = pricingPhases.lastOrNull() ?: return ApiResult.Failure(
                            ApiError.ProductError.Message("Offer has no base pricing phase")
                        )
                        ApiResult.Success(
                            SubscriptionDetails(
                                productId = productDetails.productId,
                                price = mainDetail.formattedPrice,
                                basePlan = BillingPeriodMapper.parse(mainDetail.billingPeriod),
                                offerPlan = introductoryDetail?.billingPeriod?.let {
                                    BillingPeriodMapper.parse(it)
                                } ?: Unspecified
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Queries the owned subscriptions, wraps the raw result in BillingPurchaseResult and maps only
     * its first purchase; the outcome is logged under the given source.
     */
    override suspend fun getSubscriptionPurchase(
        source: BillingSource
    ): ApiResult<Purchase2, ApiError> {
        return when (val connection = billingProvider.connect(source)) {
            is ApiResult.Failure -> ApiResult.Failure(connection.error)
            is ApiResult.Success -> {
                val billingClient = connection.value
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(ProductType.SUBS)
                    .build()
                val result = billingClient.queryPurchasesAsync(params)
                val queryResult = BillingPurchaseResult(result.billingResult, result.purchasesList)
                // Rebuilding the result widens the error type from PurchaseHistoryError to
                // ApiError, so the when has a single type for also and the return.
                when (val purchase = mapPurchaseHistoryResult(queryResult)) {
                    is ApiResult.Failure -> ApiResult.Failure(purchase.error)
                    is ApiResult.Success -> ApiResult.Success(purchase.value)
                }.also { inAppBillingEventLoggerService.logOutcome(source, it) }
            }
        }
    }

    /**
     * Runs a purchase for the subscription product: connect with source PURCHASE, load product
     * details, pick the cheapest offer, launch the billing UI with rcId attached, then wait for
     * the purchase result.
     */
    override suspend fun launchPurchaseFlow(
        rcId: String
    ): ApiResult<Purchase2, ApiError> {
        return when (val connection = billingProvider.connect(BillingSource.PURCHASE)) {
            is ApiResult.Failure -> ApiResult.Failure(connection.error)
            is ApiResult.Success -> {
                val billingClient = connection.value
                when (val productDetails = getProductDetails(billingClient, BillingSource.PURCHASE)) {
                    is ApiResult.Failure -> ApiResult.Failure(productDetails.error)
                    is ApiResult.Success -> {
                        val productDetail = productDetails.value

                        (productDetail.subscriptionOfferDetails?.let(::selectOffer)?.let { offerDetail ->
                            buildFlowParams(
                                rcId = rcId,
                                productDetails = productDetail,
                                offerToken = offerDetail.offerToken
                            ).let { flowParams ->
                                val activity = topActivityService.getTopActivity()
                                // launchBillingFlow needs an Activity to host its UI, so without a
                                // top activity the flow fails before anything is launched.
                                when {
                                    activity == null -> ApiResult.Failure(
                                        ApiError.PurchaseFlow.Message("Top Activity not found")
                                    )
                                    else -> {
                                        // The response code only says whether the billing UI
                                        // started; the purchase itself arrives later, which is why
                                        // OK leads to awaiting billingProvider.
                                        val result = billingClient.launchBillingFlow(activity, flowParams)
                                        when (result.responseCode) {
                                            BillingClient.BillingResponseCode.OK -> {
                                                // Suspends until billingProvider delivers the
                                                // purchase result for the launched flow, then maps
                                                // it like any other purchase result.
                                                val params = billingProvider.awaitPurchaseResult()
                                                mapPurchaseResult(params)
                                            }
                                            else -> ApiResult.Failure(
                                                BillingErrorMapper.mapPurchaseFlowError(
                                                    result,
                                                    googleBillingErrorNameProvider
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        } ?: ApiResult.Failure(ApiError.PurchaseFlow.Message("Product has no offer"))).also {
                            // Logging and disconnecting happen for every outcome reached once
                            // product details load, including a missing offer. Connection or
                            // product-detail failures return earlier, without this step.
                            inAppBillingEventLoggerService.logProductOutcome(
                                BillingSource.PURCHASE,
                                productDetail.productId,
                                it
                            )
                            billingProvider.disconnect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the billing connection held by billingProvider.
     */
    override fun release() {
        billingProvider.disconnect()
    }

    private fun buildFlowParams(
        rcId: String,
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .setObfuscatedAccountId(rcId)
            .build()
    }

    /**
     * Folds over every pricing phase of every offer, keeping the pair of offer and lowest price
     * seen so far, and returns that offer. Offers A [5000000] and B [3000000, 6000000] give B.
     * Because the comparison is strict, a tie keeps the earlier offer. An empty list, or offers
     * with no phases, give null.
     */
    private fun selectOffer(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ) = offerDetails.fold(
        initial = null as ProductDetails.SubscriptionOfferDetails? to null as Long?,
        operation = { current, detail ->
            detail.pricingPhases.pricingPhaseList.fold(
                initial = current,
                operation = { (detailAcc, priceAcc), pricingPhase ->
                    when {
                        // The first phase seen seeds the accumulator, whatever its price.
                        priceAcc == null -> detail to pricingPhase.priceAmountMicros
                        pricingPhase.priceAmountMicros < priceAcc -> detail to pricingPhase.priceAmountMicros
                        else -> detailAcc to priceAcc
                    }
                }
            )
        }
    ).first

    /**
     * An unsuccessful result maps to a purchase-flow error. A successful result with no purchases,
     * or whose first purchase lists no product, also fails. Any further purchases or products are
     * ignored.
     */
    private fun mapPurchaseResult(
        purchaseResult: BillingPurchaseResult
    ): ApiResult<Purchase2, ApiError.PurchaseFlow> {
        return when {
            !purchaseResult.isSuccessful -> ApiResult.Failure(
                BillingErrorMapper.mapPurchaseFlowError(
                    purchaseResult.result,
                    googleBillingErrorNameProvider
                )
            )
            else -> purchaseResult
                .list
                .firstOrNull()
                ?.let { purchase ->
                    val productId = purchase.products.firstOrNull()

                    when {
                        productId == null -> ApiResult.Failure(
                            ApiError.PurchaseFlow.Message("Purchase does not contain any product")
                        )
                        else -> ApiResult.Success(
                            Purchase2(
                                rcId = purchase.accountIdentifiers?.obfuscatedAccountId,
                                productId = productId,
                                orderId = purchase.orderId,
                                purchaseState = toPurchaseState(purchase.purchaseState),
                                token = purchase.purchaseToken,
                                isAcknowledged = purchase.isAcknowledged,
                                package2 = purchase.packageName,
                                purchaseTime = purchase.purchaseTime
                            )
                        )
                    }
                } ?: ApiResult.Failure(
                ApiError.PurchaseFlow.Message("Result does not contain any purchase")
            )
        }
    }

    /**
     * Any state other than PURCHASED or PENDING becomes UNDEFINED.
     */
    private fun toPurchaseState(state: Int) = when (state) {
        Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
        Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
        else -> PurchaseState.UNDEFINED
    }

    /**
     * Same mapping as mapPurchaseResult but with history error types. A successful query that
     * returns no purchases fails with a Debug error carrying the billing result's debug message.
     */
    private fun mapPurchaseHistoryResult(
        billingPurchaseResult: BillingPurchaseResult
    ): ApiResult<Purchase2, ApiError.PurchaseHistoryError> {
        return when {
            !billingPurchaseResult.isSuccessful -> ApiResult.Failure(
                BillingErrorMapper.mapPurchaseHistoryError(
                    billingPurchaseResult.result,
                    googleBillingErrorNameProvider
                )
            )
            else -> billingPurchaseResult
                .list
                .firstOrNull()
                ?.let { purchase ->
                    when (val productId = purchase.products.firstOrNull()) {
                        null -> ApiResult.Failure(
                            ApiError.PurchaseHistoryError.Message("Purchase does not contain any product")
                        )
                        else -> ApiResult.Success(
                            Purchase2(
                                rcId = purchase.accountIdentifiers?.obfuscatedAccountId,
                                productId = productId,
                                orderId = purchase.orderId,
                                purchaseState = toPurchaseState(purchase.purchaseState),
                                token = purchase.purchaseToken,
                                isAcknowledged = purchase.isAcknowledged,
                                package2 = purchase.packageName,
                                purchaseTime = purchase.purchaseTime
                            )
                        )
                    }
                } ?: ApiResult.Failure(
                ApiError.PurchaseHistoryError.Debug(billingPurchaseResult.result.debugMessage)
            )
        }
    }

    /**
     * Runs on the io dispatcher. If the settings or their product ID are null, it fails before any
     * query and skips logging. Otherwise it queries that one SUBS product and logs the mapped
     * outcome under source with that product ID.
     */
    private suspend fun getProductDetails(
        billingClient: BillingClient,
        source: BillingSource
    ): ApiResult<ProductDetails, ApiError.ProductError> {
        return withContext(dispatchers.io) {
            val settings = subscriptionSettingsProvider.get()
            val productId = settings?.subscriptionProductId ?: return@withContext ApiResult.Failure(
                ApiError.ProductError.Message("Settings' product ID is null")
            )
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(ProductType.SUBS)
                            .build()
                    )
                )
                .build()
                .let { billingClient.queryProductDetails(it) }
                .let(::mapProductDetailsResult)
                .also { inAppBillingEventLoggerService.logProductOutcomes(source, listOf(productId), it) }
        }
    }

    /**
     * Only an OK response can succeed, and then only with its first product details; a null or
     * empty list becomes a failure message. Any other response code goes through
     * BillingErrorMapper.
     */
    private fun mapProductDetailsResult(
        result: ProductDetailsResult
    ): ApiResult<ProductDetails, ApiError.ProductError> {
        return when (result.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> result
                .productDetailsList
                ?.firstOrNull()
                ?.let {
                    ApiResult.Success(it)
                } ?: ApiResult.Failure(
                ApiError.ProductError.Message("Result does not contain any product details")
            )
            else -> ApiResult.Failure(
                BillingErrorMapper.mapProductDetailsError(
                    result.billingResult,
                    googleBillingErrorNameProvider
                )
            )
        }
    }
}
