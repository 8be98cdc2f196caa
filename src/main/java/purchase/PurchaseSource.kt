package purchase

/**
 * Where a store purchase was started; logMessage is the text the subscription log entries carry.
 * GoogleInAppBillingRemote starts the purchase flow from PURCHASE.
 */
enum class PurchaseSource(val logMessage: String) {
    PURCHASE("purchase"),
    PURCHASE_CHECK("purchase check"),
    RESTORE("restore"),
}
