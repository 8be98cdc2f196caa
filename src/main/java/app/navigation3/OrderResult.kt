package app.navigation3

// Outcome of an order, carrying its order id.
sealed class OrderResult(
  val orderId: String,
) {
  /**
   * Both subclasses carry only orderId, so only the type tells placed from cancelled.
   */
  class OrderPlaced(
    orderId: String,
  ) : OrderResult(
    orderId = orderId,
  )

  class OrderCancelled(
    orderId: String,
  ) : OrderResult(
    orderId = orderId,
  )
}
