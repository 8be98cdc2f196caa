/*
 * Process-wide holder for a pending one-time code and a payment status. Each getter returns its
 * value and clears it, so a stored value is read only once.
 */
package image.params

object PendingValues {
    private var pendingOtpValue: String? = null
    private var pendingPaymentStatus: String? = null

    fun end() {
        pendingOtpValue = null
        pendingPaymentStatus = null
    }

    fun getOtpCode(): String? {
        val otpCode = pendingOtpValue
        pendingOtpValue = null
        return otpCode
    }

    fun getPaymentStatus(): String? {
        val paymentStatus = pendingPaymentStatus
        pendingPaymentStatus = null
        return paymentStatus
    }
}
