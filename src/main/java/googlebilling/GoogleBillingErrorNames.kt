package googlebilling

import com.android.billingclient.api.BillingClient
import media.repository.ResponseMessages

/** The names of Play Billing's response codes (BillingClient.BillingResponseCode), for the billing errors and their logs. */
class GoogleBillingErrorNames : ResponseMessages {
    private val names = BillingClient.BillingResponseCode::class.java.fields.associate { it.getInt(null) to it.name }

    override fun getMessage(code: Int): String? = names[code]

    override fun getMessagesByCode(): Map<Int, String> = names
}
