/*
 * Navigation arguments for the hub page, read from a Bundle: name is required, while the two bar
 * flags fall back to false and true.
 */
package hubpage

import android.os.Bundle
import androidx.navigation.NavArgs

data class HubFragmentArgs(
  val name: String,
  val showAppBar: Boolean = false,
  val showBottomBar: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HubFragmentArgs {
      // Sets the bundle's class loader before any values are read.
      bundle.classLoader = HubFragmentArgs::class.java.classLoader
      // A missing key or a null value for name both throw IllegalArgumentException.
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __showAppBar : Boolean
      // Defaults match the constructor: an absent showAppBar is false, and an absent showBottomBar
      // is true.
      if (bundle.containsKey("showAppBar")) {
        __showAppBar = bundle.getBoolean("showAppBar")
      } else {
        __showAppBar = false
      }
      val __showBottomBar : Boolean
      if (bundle.containsKey("showBottomBar")) {
        __showBottomBar = bundle.getBoolean("showBottomBar")
      } else {
        __showBottomBar = true
      }
      return HubFragmentArgs(__name, __showAppBar, __showBottomBar)
    }
  }
}
