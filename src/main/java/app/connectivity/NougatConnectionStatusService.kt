/*
 * Reports whether the device is online, how it connects and whether the link is metered, each time
 * reading the capabilities of the active network from ConnectivityManager. probeConnection checks
 * reachability separately by sending an HTTP request on a new thread and passing the result to a
 * callback. startMonitoring and stopMonitoring register and unregister one default-network
 * callback, which only logs. The networkCallback field is the state they share. The tag set
 * through setTag names both the log entries and the probe threads.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.logging2.Logger
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.logstash.player.models.ConnectionType
import java.net.HttpURLConnection
import java.net.URL
import network2.NetworkMonitor
import kotlin.concurrent.thread

/**
 * The device's network state from [ConnectivityManager], followed through the default-network
 * callback that Android 7 (Nougat) introduced while monitoring is on.
 */
class NougatConnectionStatusService(
    private val connectivityManager: ConnectivityManager,
    private val logger: Logger,
) : NetworkMonitor {

    /**
     * Defaults to the class's simple name. The callbacks and probe threads read it when they run,
     * so a later setTag also changes their tag.
     */
    private var tag: String = NougatConnectionStatusService::class.java.simpleName

    /**
     * Null while not monitoring. It blocks a second registration and gives stopMonitoring the same
     * object to unregister.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun setTag(tag: String) {
        this.tag = tag
    }

    /**
     * Wi-Fi and Ethernet both map to WIFI and are tested first, so a network with Wi-Fi and
     * cellular transports reports WIFI. With no active network or no capabilities the result is
     * UNKNOWN.
     */
    override fun getConnectionType(): ConnectionType {
        val capabilities = activeCapabilities() ?: return ConnectionType.UNKNOWN
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
            else -> ConnectionType.UNKNOWN
        }
    }

    /**
     * The `== true` turns a null chain (no active network or no capabilities) into false.
     */
    override fun isConnected(): Boolean =
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Sends a HEAD request to [url] off the calling thread; any answer below 400 counts as working.
     */
    override fun probeConnection(url: String, callback: (Boolean) -> Unit) {
        // Each call starts its own thread, and the callback runs on that thread, not on the
        // caller's.
        thread(name = "$tag-probe") {
            // Any exception, including a malformed URL, a timeout or a non-HTTP connection failing
            // the cast, makes the result false.
            val works = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "HEAD"
                    connection.connectTimeout = PROBE_TIMEOUT_MS
                    connection.readTimeout = PROBE_TIMEOUT_MS
                    // Only 200 to 399 count, so 204 or 302 gives true, and 404 or 500 gives false.
                    connection.responseCode in 200..399
                } finally {
                    // Runs whether or not reading the response code threw, so the connection is
                    // released on every path.
                    connection.disconnect()
                }
            } catch (exception: Exception) {
                logger.log(LogLevel.WARN, tag, "Connection probe to $url failed", exception)
                false
            }
            // Called exactly once per probe, after the connection is closed.
            callback(works)
        }
    }

    override fun startMonitoring(context: Context) {
        // A repeated start keeps the first registration instead of adding a second callback.
        if (networkCallback != null) return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Reads the current active network through getConnectionType rather than the
                // network passed in.
                logger.log(LogLevel.DEBUG, tag, "Network available: ${getConnectionType()}")
            }

            override fun onLost(network: Network) {
                logger.log(LogLevel.DEBUG, tag, "Network lost")
            }
        }
        // The field is set only after registration returns, so a failed registration leaves
        // monitoring off.
        connectivityManager.registerDefaultNetworkCallback(callback)
        networkCallback = callback
    }

    override fun stopMonitoring(context: Context) {
        // Does nothing when not monitoring. Clearing the field lets a later startMonitoring
        // register again.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
    }

    override fun isMetered(): Boolean = connectivityManager.isActiveNetworkMetered

    /**
     * Null when there is no active network.
     */
    private fun activeCapabilities(): NetworkCapabilities? =
        connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

    private companion object {
        /**
         * Used for both the connect timeout and the read timeout, so each phase may wait up to 5
         * s.
         */
        const val PROBE_TIMEOUT_MS = 5_000
    }
}
