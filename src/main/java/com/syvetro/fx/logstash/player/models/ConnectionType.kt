package com.syvetro.fx.logstash.player.models

/**
 * The kind of network the device is on, as a NetworkMonitor reports it and the Logstash events
 * carry it.
 */
enum class ConnectionType {
    UNKNOWN,
    WIFI,
    MOBILE,
    THREE_G,
    LTE,
    FIVE_G
}
