package analytics.events

import android.os.Bundle

interface AnalyticsLogger {
    /**
     * Consigner un événement avec des valeurs en paramètre
     */
    fun logEvent(name: String, params: Bundle)
    /**
     * Keys and values are plain strings, unlike the Bundle taken by logEvent.
     */
    fun setUserProperties(properties: Map<String, String>)
}
