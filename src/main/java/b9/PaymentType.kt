package b9

/** The stores a subscription is paid through, under the names the profile gives them. */
enum class PaymentType {
    APPLE,
    GOOGLE
}
