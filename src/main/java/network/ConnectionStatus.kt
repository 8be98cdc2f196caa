package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The device's connection status, read from [ConnectivityManager] each time it is asked (the TV player
 * hands it to its view model when the screen is made).
 */
class ConnectionStatus private constructor(private val connectivityManager: ConnectivityManager) {

    val isConnected: Boolean
        get() = connectivityManager.activeNetwork
            ?.let { connectivityManager.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    companion object {
        fun get(context: Context): ConnectionStatus =
            ConnectionStatus(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
