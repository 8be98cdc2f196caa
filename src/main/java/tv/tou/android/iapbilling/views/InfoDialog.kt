/*
 * Reads the account-confirmation dialog's request key from its navigation bundle. fromBundle
 * throws IllegalArgumentException when the key is absent or holds null, so every InfoDialog it
 * builds has a key.
 */
package tv.tou.android.iapbilling.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The account-confirmation dialog's arguments, as NavDestinations.subscriptionAccountConfirmation puts them.
 */
data class InfoDialog(
  val requestKey: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoDialog {
      bundle.classLoader = InfoDialog::class.java.classLoader
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        // A key that is present but holds null is rejected, just as an absent key is below.
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      return InfoDialog(__requestKey)
    }
  }
}
