package purchases

/** Why a purchase or restore did not end in a subscription: where the user is sent next, or what the store answered. */
sealed class PurchaseFlowEvent {
    object SubscribeUserFailed : PurchaseFlowEvent()
    object ProfileRequired : PurchaseFlowEvent()
    object HelpRequired : PurchaseFlowEvent()
    object SubscriptionConfirmationRequired : PurchaseFlowEvent()
    object WatchlistRequired : PurchaseFlowEvent()
    object WrongAccount : PurchaseFlowEvent()
    object Alert : PurchaseFlowEvent()
    object Unexpected : PurchaseFlowEvent()
    object ShowMessage : PurchaseFlowEvent()

    /** The store's own refusal of the purchase flow. */
    sealed class PurchaseFailure : PurchaseFlowEvent() {
        object AlreadyOwned : PurchaseFailure()
        object Cancelled : PurchaseFailure()
        object Pending : PurchaseFailure()
        object Unknown : PurchaseFailure()
        object Network : PurchaseFailure()
        object Billing : PurchaseFailure()
        object Item : PurchaseFailure()
        object Service : PurchaseFailure()
        object Developer : PurchaseFailure()
        object Unexpected : PurchaseFailure()
        object Timeout : PurchaseFailure()
    }
}
