// Stand-in for the comScore analytics SDK (com.comscore:android-analytics). The served AAR runs on
// native Android libraries that the JVM host (Robolectric) cannot load, so it is left off the class
// path. Only the members that the program calls. Nothing leaves the device: the configuration and
// the start are kept in memory, where a test can read them.
package com.comscore

import android.content.Context

object Analytics {
    private val configuration = Configuration()

    /** True once [start] ran. */
    var started: Boolean = false
        private set

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun start(context: Context) {
        started = true
    }
}

class Configuration {
    val clients = mutableListOf<PublisherConfiguration>()
    var applicationName: String? = null
        private set
    var usagePropertiesAutoUpdateMode: Int = 0
        private set
    var usagePropertiesAutoUpdateInterval: Int = 0
        private set

    fun addClient(client: PublisherConfiguration) {
        clients += client
    }

    fun setApplicationName(name: String?) {
        applicationName = name
    }

    fun setUsagePropertiesAutoUpdateMode(mode: Int) {
        usagePropertiesAutoUpdateMode = mode
    }

    fun setUsagePropertiesAutoUpdateInterval(seconds: Int) {
        usagePropertiesAutoUpdateInterval = seconds
    }
}
