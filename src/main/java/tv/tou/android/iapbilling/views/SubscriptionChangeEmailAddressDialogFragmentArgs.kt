/*
 * Reads the change-email dialog's optional request key from its navigation bundle. Unlike
 * InfoDialog's reader, fromBundle never throws.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The change-email dialog's arguments, as NavDestinations.subscriptionChangeEmailAddress puts them (the key may be null).
 */
data class SubscriptionChangeEmailAddressDialogFragmentArgs(
  val requestKey: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubscriptionChangeEmailAddressDialogFragmentArgs {
      bundle.classLoader = SubscriptionChangeEmailAddressDialogFragmentArgs::class.java.classLoader
      // An absent key and a key stored with a null value both give null.
      val __requestKey : String? = if (bundle.containsKey("requestKey")) bundle.getString("requestKey") else null
      return SubscriptionChangeEmailAddressDialogFragmentArgs(__requestKey)
    }
  }
}
