package com.syvetro.fx.cdp.models

/**
 * Identify the application type to the CDP
 */
enum class CDPApplication(val id: String) {
    /**
     * The id string, not the constant name, identifies the application to the CDP.
     */
    TOU_TV_ANDROID("toutv_android"),
    TOU_TV_ANDROID_TV("toutv_androidtv"),
    OHDIO_ANDROID("ohdio_android"),
    RC_INFO_ANDROID("rcinfo_android")
}
