package billing

/** A billing failure with the message shown or logged for it. */
sealed class BillingError {
    data class SubscribeError(val message: String) : BillingError()
}
