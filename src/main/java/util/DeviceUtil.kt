/*
 * Reads the is_tablet boolean resource, resolved for the device's configuration.
 */
package util

import android.content.Context
import ca.cbc.android.cbctv.R

object DeviceUtil {
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)
}
