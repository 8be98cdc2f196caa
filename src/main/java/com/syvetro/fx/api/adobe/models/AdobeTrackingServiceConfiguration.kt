package com.syvetro.fx.api.adobe.models

/**
 * Where Adobe tracking calls go and how actions are sent: the report suite, the Marketing Cloud
 * organisation, and the link type and URL that Adobe's data insertion takes for an action.
 */
data class AdobeTrackingServiceConfiguration(
    val reportSuiteId: String,
    val marketingCloudOrgId: String,
    val linkType: String = "lnk_o",
    val linkUrl: String = "",
)
