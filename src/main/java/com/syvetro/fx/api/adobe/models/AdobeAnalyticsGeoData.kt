/*
 * Holds nullable location fields, any of which may be missing, obtained through a Provider's
 * suspending fetch.
 */
package com.syvetro.fx.api.adobe.models

data class AdobeAnalyticsGeoData(
    val city: String?,
    val country: String?,
    val region: String?,
    val fsa: String?,
    val timeZone: String?
) {
    interface Provider {
        suspend fun fetchGeoData(): AdobeAnalyticsGeoData
    }
}
