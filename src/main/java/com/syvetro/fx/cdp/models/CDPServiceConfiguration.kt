package com.syvetro.fx.cdp.models

/**
 * Configuration of the service
 */
data class CDPServiceConfiguration(
    val endpoint: String,
    val application: CDPApplication,
    val isUserLoggedIn: () -> Boolean,
    val getRcId: () -> String
)
