// Stand-in for Urban Airship (push, not served): starts the manifest's autopilot when the process
// starts, through androidx.startup's InitializationProvider (the manifest lists it there).
package com.urbanairship

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class AirshipInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Autopilot.automaticTakeOff(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
