package app.navigation3

import purchase.Purchase

// Outcome of a purchase, carrying the purchase it refers to.
sealed class PurchaseResult(
  val purchase: Purchase,
) {
  /**
   * Both subclasses add nothing, so only the type tells success from failure.
   */
  class PurchaseSuccess(
    purchase: Purchase,
  ) : PurchaseResult(
    purchase = purchase,
  )

  class PurchaseFailure(
    purchase: Purchase,
  ) : PurchaseResult(
    purchase = purchase,
  )
}
