/*
 * Navigation arguments for the SolsaRo screen, rebuilt from a Bundle by fromBundle. The flags fall
 * back to showAppBar false and showBottomBar true, which match the constructor defaults.
 */
package calendar

import android.os.Bundle
import androidx.navigation.NavArgs

data class SolsaRoFragmentArgs(
        val key: String?,
        val date: String?,
        val filters: Array<String>?,
        val showAppBar: Boolean = false,
        val showBottomBar: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolsaRoFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(SolsaRoFragmentArgs::class.java.classLoader)
            val key : String?
            if (bundle.containsKey("key")) {
                key = bundle.getString("key")
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val date : String?
            if (bundle.containsKey("date")) {
                date = bundle.getString("date")
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val filters : Array<String>?
            if (bundle.containsKey("filters")) {
                filters = bundle.getStringArray("filters")
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            val showAppBar : Boolean
             // An optional flag: a bundle holding only key, date and filters yields showAppBar
             // false and showBottomBar true.
             if (bundle.containsKey("showAppBar")) {
                 showAppBar = bundle.getBoolean("showAppBar")
            } else {
                 showAppBar = false
            }
            val showBottomBar : Boolean
            if (bundle.containsKey("showBottomBar")) {
                showBottomBar = bundle.getBoolean("showBottomBar")
            } else {
                showBottomBar = true
            }
            return SolsaRoFragmentArgs(key, date, filters, showAppBar, showBottomBar)
        }
    }
}
