// Stand-in for Urban Airship (push, not served): the application's hook into take-off.
// automaticTakeOff asks the autopilot for its options and, when it is ready, takes off with them;
// the static form starts the autopilot that the application's manifest names (AirshipInitializer calls it).
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

abstract class Autopilot {

    open fun isReady(context: Context): Boolean = true

    abstract fun createAirshipConfigOptions(context: Context): AirshipConfigOptions?

    open fun onAirshipReady(airship: UAirship) {}

    fun automaticTakeOff(context: Context) {
        if (!isReady(context)) return
        val options = createAirshipConfigOptions(context) ?: return
        UAirship.takeOff(options, ::onAirshipReady)
    }

    companion object {
        /** The application's meta-data that names its autopilot class. */
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /** Takes off with the autopilot that the manifest names; nothing when it names none. */
        @JvmStatic
        fun automaticTakeOff(application: Application) {
            val metaData = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
            val name = metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            val autopilot = Class.forName(name).getDeclaredConstructor().newInstance() as Autopilot
            autopilot.automaticTakeOff(application)
        }
    }
}
