// Stand-in for Urban Airship (push, not served): the application's hook into take-off.
// automaticTakeOff asks the autopilot for its options and, when it is ready, takes off with them.
package com.urbanairship

import android.content.Context

abstract class Autopilot {

    open fun isReady(context: Context): Boolean = true

    abstract fun createAirshipConfigOptions(context: Context): AirshipConfigOptions?

    open fun onAirshipReady(airship: UAirship) {}

    fun automaticTakeOff(context: Context) {
        if (!isReady(context)) return
        val options = createAirshipConfigOptions(context) ?: return
        UAirship.takeOff(options, ::onAirshipReady)
    }
}
