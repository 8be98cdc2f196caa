package app.billing.ui

import android.content.Context
import billing.InAppBillingService
import ott.android.component.shared.viewmodels.OttViewModel
import resources2.StringIds
import ui.toast.OttDisplay

/**
 * Display calls made on this view model are forwarded to displayMessageService.
 */
class PurchaseViewModel(
    appContext: Context,
    private val inAppBillingService: InAppBillingService,
    private val displayMessageService: OttDisplay
) : OttViewModel(appContext), OttDisplay by displayMessageService {

    /**
     * Closes the billing connection before the base class finishes tearing down.
     */
    override fun onDestroy() {
        // close the billing service connection
        inAppBillingService.release()
        super.onDestroy()
    }

    /** Labels for the billing message codes, preceded by an entry with an empty key. */
    fun getMessageLabels(): Map<String, String> {
        // The empty key comes first. A billing key whose text form is also empty would overwrite
        // its value. Key 3 with value "x" yields "3" to "3 x".
        return mapOf("" to resourceService.getString(StringIds.N)) +
            inAppBillingService.getMessageMap().map { it.key.toString() to "${it.key} ${it.value}" }
    }
}
