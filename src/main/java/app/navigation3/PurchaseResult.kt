package app.navigation3

import purchase.Purchase2

// Outcome of a purchase, carrying the purchase it refers to.
sealed class PurchaseResult(
  val purchase: Purchase2,
) {
  /**
   * Both subclasses add nothing, so only the type tells success from failure.
   */
  class PurchaseSuccess(
    purchase: Purchase2,
  ) : PurchaseResult(
    purchase = purchase,
  )

  class PurchaseFailure(
    purchase: Purchase2,
  ) : PurchaseResult(
    purchase = purchase,
  )
}
