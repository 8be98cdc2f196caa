package billingimpl

import app.settings.AppSettings
import billing.google.GoogleInAppBillingRemote
import media.repository.MediaRepository
import media.repository.ResponseMessages

/**
 * The billing repository of tablet builds (InAppBillingModule.provideBillingRepository): every purchase, product and
 * flow answer is the remote's, that is what Play Billing said. The easter egg's subscription settings in
 * [appPreferences] (a store response code for the product request and for the purchase flow, skipping the flow) and
 * the store's code names are taken but answer nothing: whether a viewer has paid is only ever the store's answer.
 */
class GoogleBillingMediaRepository(
    private val remote: GoogleInAppBillingRemote,
    appPreferences: AppSettings,
    googleBillingErrorNameProvider: ResponseMessages,
) : MediaRepository by remote
