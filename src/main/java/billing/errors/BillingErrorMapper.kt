package billing.errors

import com.android.billingclient.api.BillingResult
import media.repository.ResponseMessages
import purchase.PurchaseError

/** Play Billing's failed answers as the purchase errors of each step, with the name of the store's response code. */
object BillingErrorMapper {
    fun mapPurchaseFlowError(result: BillingResult, names: ResponseMessages): PurchaseError.PurchaseFlow = mapStoreError(result, names)

    fun mapPurchaseHistoryError(result: BillingResult, names: ResponseMessages): PurchaseError.PurchaseHistoryError =
        mapStoreError(result, names)

    fun mapProductDetailsError(result: BillingResult, names: ResponseMessages): PurchaseError.ProductError = mapStoreError(result, names)

    /** Also the failure of the connection itself (BillingProvider.connect). */
    fun mapStoreError(result: BillingResult, names: ResponseMessages) =
        PurchaseError.Store(result.responseCode, names.getMessage(result.responseCode), result.debugMessage)
}
