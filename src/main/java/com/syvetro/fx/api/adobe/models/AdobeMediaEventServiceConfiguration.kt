package com.syvetro.fx.api.adobe.models

/**
 * Where the Adobe media events go and what each media session names (AnalyticsModule.provideAdobeMediaEventConfig,
 * read by adobe.tracking.MediaEventTracker): the media collection tracking server, report suite, SSL, the Marketing
 * Cloud organisation, the player's name, the app's version and the channel.
 */
data class AdobeMediaEventServiceConfiguration(
    val trackingServer: String,
    val reportSuite: String,
    val sslEnabled: Boolean,
    val marketingCloudOrgId: String,
    val playerName: String,
    val appVersion: String,
    val channel: String,
)
