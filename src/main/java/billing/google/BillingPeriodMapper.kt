package billing.google

import app.billing.model.Every
import app.billing.model.PlanPeriod
import app.billing.model.Unspecified
import java.time.Period
import java.time.format.DateTimeParseException

/** Play Billing's ISO 8601 billing periods ("P1M", "P1W", "P1Y") as plan periods. */
object BillingPeriodMapper {
    fun parse(billingPeriod: String): PlanPeriod = try {
        Every(Period.parse(billingPeriod))
    } catch (e: DateTimeParseException) {
        Unspecified
    }
}
