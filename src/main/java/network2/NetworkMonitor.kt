package network2

import android.content.Context
import com.syvetro.fx.logstash.player.models.ConnectionType

/**
 * Provides information about the current network state on the device.
 */
interface NetworkMonitor {

  /**
   * The interface only sets the tag and offers no way to read it back.
   */
  fun setTag(tag: String)

  /** Gets the current network connection type. */
  fun getConnectionType(): ConnectionType

  /** Whether or not the device can initiate a network connection. */
  fun isConnected(): Boolean

  /**
   * Runs a probe to test if network requests work. The result is given to callback.
   */
  fun probeConnection(url: String, callback: (Boolean) -> Unit)

  /** Starts monitoring the network. */
  fun startMonitoring(context: Context)

  /** Stops monitoring the network. */
  fun stopMonitoring(context: Context)

  /** Whether or not the current network is metered. */
  fun isMetered(): Boolean
}
